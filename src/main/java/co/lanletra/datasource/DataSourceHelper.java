/*
 * Static helpers that map a type name to a DatabaseType, pick a driver class and JDBC URL for that
 * type, and derive a pool key from a data source config. Only the MySQL branches produce a driver
 * class name and a URL.
 */
package co.lanletra.datasource;

import co.lanletra.datasource.model.entity.DataSourceConfigModel;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataSourceHelper {

	private static final Logger log = LoggerFactory.getLogger(DataSourceHelper.class);

	public static DatabaseType DBType(String dbType) {
		// Exact, case-sensitive match, so "MySQL" falls back to MYSQL; a null name throws
		// NullPointerException in the switch.
		switch (dbType) {
		case "mysql":
			return DatabaseType.MYSQL;
		case "oracle":
			return DatabaseType.ORACLE;
		case "sqlserver":
			return DatabaseType.SQLSERVER;
		default:
			return DatabaseType.MYSQL;
		}
	}

	public static String DBDriver(DatabaseType dbType) {
		switch (dbType) {
		case MYSQL:
			return "com.mysql.cj.jdbc.Driver";
		case ORACLE:
			return "ORACLE";
		case SQLSERVER:
			return "SQLSERVER";
		default:
			return "com.mysql.cj.jdbc.Driver";
		}
	}

	public static String DBUrl(final String host, final String port, final DatabaseType dbType) {

		StringBuilder sb = new StringBuilder();
		switch (dbType) {
		case MYSQL:
			sb.append("jdbc:mysql://").append(host).append(":").append(port)
					.append("?useUnicode=true&"
							+ "characterEncoding=utf8&allowMultiQueries=true&serverTimezone=GMT%2B8");
			break;
		case ORACLE:
			log.debug("[acme jdoe] this is oracle");
			break;
		case SQLSERVER:
			log.debug("[acme jdoe] this is sqlserver");
			break;
		default:
			log.debug("[acme jdoe] there no any DB");
			break;
		}
		return sb.toString();
	}

	// 检车实例型是否一致
	public static boolean checkType(String url, String dbType) {

		if (url.contains(dbType.toLowerCase())) {
			return true;
		}
		return false;
	}

	/**
	 * 构建KEY
	 * 
	 * @param configModel
	 * @return
	 */
	public static String getKey(DataSourceConfigModel configModel) {

		StringBuilder sb = new StringBuilder();
		String link = ":";
		// The current time is appended, so the same config gives a new key on each call; the
		// result is 32 uppercase MD5 hex characters.
		sb.append(configModel.getName()).append(link).append(configModel.getAppName()).append(link)
				.append(configModel.getUserName()).append(link).append(configModel.getPassword()).append(link)
				.append(configModel.getDbType()).append(link).append(configModel.getUrl()).append(link)
				.append(configModel.getDataSourceDesc()).append(link).append(System.currentTimeMillis());
		return DigestUtils.md5Hex(sb.toString()).toUpperCase();
	}
}
