/*
 * Keeps a process-wide registry of Hikari connection pools keyed by a string and hands out JDBC
 * connections from them. addDataSource and newConnection build a pool from a DataSourceProperty
 * the first time its key is seen, while getConnection only looks up an existing pool. These three
 * are synchronized on the class, so the check-then-create step cannot run twice for one key.
 */
package co.lanletra.datasource;

import co.lanletra.datasource.domain.DatabaseTypeService;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * 提供从数据源配置中进行连接获取
 *
 */
public final class DataSourceFactory {

	/**
	 * Key to pool; entries are only ever added here, never removed or replaced.
	 */
	private static Map<String, HikariDataSource> ALL_ConectionPool = new ConcurrentHashMap<>();

	/**
	 * 获取所有数据源
	 * 
	 * @return
	 */
	public static List<DataSourceProperty> getAllDataSourceProperty() {

		// Reads the concurrent map without the class lock; the type is null for any pool whose URL
		// lacks jdbc:mysql.
		return ALL_ConectionPool.entrySet().stream().map(
				en -> new DataSourceProperty().setKey(en.getKey()).setCatalogName(en.getValue().getCatalog())
						.setDbType(DatabaseTypeService.buildDatabaseType(en.getValue().getJdbcUrl())))
				.collect(Collectors.toList());
	}

	/**
	 * 获取连接
	 * 
	 * @param datasourceKeyOrId
	 * @return
	 * @throws SQLException
	 */
	public static synchronized Connection getConnection(String datasourceKeyOrId) throws SQLException {

		HikariDataSource hkd = ALL_ConectionPool.get(datasourceKeyOrId);
		if (null != hkd) {
			return hkd.getConnection();
		}
		// An unknown key yields null rather than an exception, so callers must null-check.
		return null;
	}

	/**
	 * 根据数据源配置创建一个连接，以key为准，不存在就早
	 * 
	 * @param dsp
	 * @return
	 * @throws SQLException
	 */
	public static synchronized Connection newConnection(DataSourceProperty dsp) throws SQLException {
		if (!ALL_ConectionPool.containsKey(dsp.getKey())) {
			buildConnectionPool(dsp);
		} // 走到这里一定存在了
		return getConnection(dsp.getKey());
	}

	/**
	 * 增加一个数据源，可以以此来动态加载数据源
	 * 
	 * @param dsp
	 * @return
	 * @throws SQLException
	 */
	public static synchronized Boolean addDataSource(DataSourceProperty dsp) throws SQLException {
		if (!ALL_ConectionPool.containsKey(dsp.getKey())) {
			buildConnectionPool(dsp);
			return true;
		}
		return false;
	}

	private static void buildConnectionPool(DataSourceProperty dsProperty) {
		HikariConfig config = new HikariConfig();
		// set jdbc url
		config.setJdbcUrl(dsProperty.getUrl());
		// set driver name
		config.setDriverClassName(dsProperty.getDriverClassName());
		// set username
		config.setUsername(dsProperty.getUserName());
		// set password
		config.setPassword(dsProperty.getPassword());
		HikariDataSource ds = new HikariDataSource(config);
		ALL_ConectionPool.put(dsProperty.getKey(), ds);
	}

}
