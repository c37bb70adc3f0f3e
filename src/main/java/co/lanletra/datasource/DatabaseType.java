/*
 * Database kinds known to the type-name, driver and URL helpers.
 */
package co.lanletra.datasource;

/**
 * 枚举类型对应
 *
 */
public enum DatabaseType {

	MYSQL, ORACLE, SQLSERVER, HBASE
}
