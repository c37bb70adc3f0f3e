package co.lanletra.metadata.rdbms.schema;

import java.io.Serializable;

/**
 * 自定义类型信息
 */
public class UserDefinedType implements Serializable {
}
