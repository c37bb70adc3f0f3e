package co.lanletra.metadata.rdbms.function;

import java.io.Serializable;

/**
 * 程序信息
 */
public class Procedure implements Serializable {
}
