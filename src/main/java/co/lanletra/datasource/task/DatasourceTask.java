/*
 * Runs the metadata refresh on a schedule, once an hour on the hour, by passing the cache utility
 * and the data source repository to the task service, then logs the run time in whole seconds.
 */
package co.lanletra.datasource.task;

import co.lanletra.datasource.repository.DatasourceRepository;
import co.lanletra.datasource.task.service.DataSourceTaskService;
import co.lanletra.metadata.util.RedisCciUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @Description: 定时获取元数据信息
 */
@Component
public class DatasourceTask {

    private static final Logger log = LoggerFactory.getLogger(DatasourceTask.class);

    /**
     * Holds the start time of the current run; it is removed in finally so the scheduler thread
     * keeps no stale value between runs.
     */
    ThreadLocal<Long> threadLocal = new ThreadLocal<>();

    @Autowired
    private DataSourceTaskService dataSourceTaskService;

    @Autowired
    private RedisCciUtil redisCciUtil;

    @Autowired
    private DatasourceRepository datasourceRepository;

    @Scheduled(cron = "0 0 0/1 * * *")
    public void taskRun() {
        threadLocal.set(System.currentTimeMillis());
        try {
            dataSourceTaskService.datraSourceTask(redisCciUtil, datasourceRepository);
            log.info("[cci hx]schedule  task need time(s) {}", (System.currentTimeMillis() - threadLocal.get()) / 1000);
        } catch (Exception e) {
            // Any exception is logged by its message only and not rethrown.
            log.error("[cci hx] task run error {}", e.getMessage());
        } finally {
            threadLocal.remove();
        }
    }


}
