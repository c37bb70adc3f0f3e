package co.lanletra.metadata.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis access for the cached metadata, through the RedisTemplate that Spring Boot configures.
 */
@Component
public class RedisCciUtil {

    private static final Logger log = LoggerFactory.getLogger(RedisCciUtil.class);

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    public Boolean hasKey(String key) {
        return redisTemplate.hasKey(key);
    }

    public Object get(String key) {
        // Null when the key is absent; catalog entries are keyed datasourceKey::catalogName.
        return redisTemplate.opsForValue().get(key);
    }

    /**
     * @return true when stored; false, with the error logged, when the write fails
     */
    public Boolean set(String key, Object value) {
        try {
            // Written without a timeout, so the entry stays until it is overwritten or deleted.
            redisTemplate.opsForValue().set(key, value);
            return true;
        } catch (Exception e) {
            // Only the key is logged, never the value.
            log.error("[cci hx] redis set failed for key {}", key, e);
            return false;
        }
    }
}
