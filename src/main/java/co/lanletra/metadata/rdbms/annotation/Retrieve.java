package co.lanletra.metadata.rdbms.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述: 定义元数据的检索标识
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Retrieve {

    /**
     * 标识名称
     */
    String label();

    /**
     * 是否可以为空的标志
     */
    boolean nillable() default false;

    /**
     * 标识未被识别使用
     */
    boolean unused() default false;

    /**
     * 标识保留字
     */
    boolean reserved() default false;
}
