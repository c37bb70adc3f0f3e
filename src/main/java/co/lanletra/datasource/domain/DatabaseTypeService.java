/*
 * Derives a DatabaseType from a JDBC URL: only URLs containing jdbc:mysql map to MYSQL, and all
 * others give null.
 */
package co.lanletra.datasource.domain;

import co.lanletra.datasource.DatabaseType;

public class DatabaseTypeService {

	// 根据jdbc url构建数据库类型
	public static DatabaseType buildDatabaseType(String jdbcurl) {
		if (jdbcurl.contains("jdbc:mysql")) {
			return DatabaseType.MYSQL;
		}
		return null;
	}
}
