/*
 * Holds the ApplicationContext that Spring passes to this component in a static field, so static
 * code can look beans up by class.
 */
package co.lanletra.metadata.common;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Keeps the ApplicationContext so that static code can take beans from it.
 */
@Component
public class BeanFactoryHelper implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * Before Spring has called setApplicationContext the field is null, and this call throws
     * NullPointerException.
     */
    public static <T> T getTargetBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
