/*
 * Reads JDBC database metadata for a data source identified by a key and maps it into catalog,
 * schema, table and column models. Each public method opens its own connection through
 * getConnection and passes the ResultSet of one DatabaseMetaData query to
 * RetrieveEntityService.retrieve to fill a new list. It wraps any exception in
 * RetrieveMetaDataException and closes the connection in finally. The two table methods also
 * attach primary and imported keys to every table through the private helpers, which query the
 * same DatabaseMetaData and so must run before that close. Calls share no state besides the
 * injected repository.
 */
package co.lanletra.metadata.retrieve.rdbms.service;

import co.lanletra.datasource.DataSourceFactory;
import co.lanletra.datasource.DataSourceHelper;
import co.lanletra.datasource.DataSourceProperty;
import co.lanletra.datasource.model.entity.DataSourceEntity;
import co.lanletra.datasource.repository.DatasourceRepository;
import co.lanletra.metadata.exception.RetrieveMetaDataException;
import co.lanletra.metadata.rdbms.catalog.Catalog;
import co.lanletra.metadata.rdbms.column.Column;
import co.lanletra.metadata.rdbms.schema.Schema;
import co.lanletra.metadata.rdbms.table.PrimaryKey;
import co.lanletra.metadata.rdbms.table.Table;
import co.lanletra.metadata.rdbms.table.TableKey;
import co.lanletra.metadata.retrieve.rdbms.domain.RetrieveEntityService;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "defaultRetrieveMetaDataServiceImpl")
public class DefaultRetrieveMetaDataServiceImpl implements RetrieveMetaDataService {

    private final static Logger log = LoggerFactory.getLogger(DefaultRetrieveMetaDataServiceImpl.class);

    /**
     * Consulted only by getConnection, and only when DataSourceFactory has no connection for the
     * key.
     */
    @Autowired
    private DatasourceRepository datasourceRepository;

    @Override
    public List<Schema> getAllSchemas(String datasouceKey) {
        // Starts as null so finally closes only a connection that was actually obtained; if
        // getConnection throws, this stays null.
        Connection connection = null;
        List<Schema> schemas = new ArrayList<Schema>();
        try {
            connection = this.getConnection(datasouceKey);
            DatabaseMetaData databaseMetadata = connection.getMetaData();
            // JDBC returns one row per schema, with TABLE_SCHEM and TABLE_CATALOG columns, which
            // retrieve maps onto Schema objects appended to schemas.
            ResultSet resultSet = databaseMetadata.getSchemas();
            if(resultSet != null){
                RetrieveEntityService.retrieve(resultSet, Schema.class, schemas);
            }
        } catch (Exception e) {
            // Every failure, including one from getConnection, reaches the caller as
            // RetrieveMetaDataException, so a partly filled list is never returned.
            throw new RetrieveMetaDataException(e);
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    // A failed close is only logged, so the list already built is still returned.
                    log.error("", e);
                }
            }
        }
        return schemas;
    }

    @Override
    public List<Table> getTablesDatabase(String datasouceKey, String catalog, String schemaPattern, String tablePattern) {
        Connection connection = null;
        List<Table> tables = new ArrayList<Table>();
        try {
            connection = this.getConnection(datasouceKey);
            DatabaseMetaData databaseMetadata = connection.getMetaData();

            // A blank pattern becomes null because in JDBC null means the schema is not used to
            // narrow the search, while an empty string matches only tables without a schema; for
            // example "  " returns tables of all schemas.
            schemaPattern = StringUtils.isNotBlank(schemaPattern)? schemaPattern : null;
            tablePattern = StringUtils.isNotBlank(tablePattern)? tablePattern : null;
            // catalog is passed unchanged, so an empty catalog keeps its JDBC meaning of tables
            // without a catalog; the null types argument admits every table type the driver
            // reports.
            ResultSet resultSet = databaseMetadata.getTables(catalog, schemaPattern, tablePattern, null);
            if(resultSet != null){
                RetrieveEntityService.retrieve(resultSet, Table.class, tables);
            }
            // 设置外键
            for (Table table :tables) {
                // Keys are looked up with the caller's catalog and with the schema and name read
                // from the table's own row.
                table.setImportedKeys(getImportedKeys(databaseMetadata, catalog , table.getTableSchem() , table.getTableName()));
                table.setPrimaryKeys(getPrimaryKeys(databaseMetadata, catalog , table.getTableSchem() , table.getTableName()));
            }
        } catch (Exception e) {
            throw new RetrieveMetaDataException(e);
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    log.error("", e);
                }
            }
        }
        return tables;
    }

    /**
     * JDBC returns one row per primary key column, so a composite key gives several PrimaryKey
     * entries and a table without one gives no rows; SQLException propagates to the public caller,
     * which wraps it.
     */
    private List<PrimaryKey> getPrimaryKeys(DatabaseMetaData databaseMetadata, String catalog, String schema, String tableName) throws SQLException {
        List<PrimaryKey> primarykeys = new ArrayList<>();
        // The table's own schema keeps same-named tables of other schemas out of the result.
        ResultSet resultSet = databaseMetadata.getPrimaryKeys(catalog, schema, tableName);
        RetrieveEntityService.retrieve(resultSet, PrimaryKey.class, primarykeys);
        return primarykeys;
    }

    /**
     * 获得外键(结果：PKTABLE_CAT, PKTABLE_SCHEM, PKTABLE_NAME, PKCOLUMN_NAME,  FKTABLE_CAT, FKTABLE_SCHEM, FKTABLE_NAME, FKCOLUMN_NAME)
     *     PKTABLE_CAT               主键表目录
     *     PKTABLE_SCHEM             主键表模式 (可能为 null)
     *     PKTABLE_NAME              主键表
     *     PKCOLUMN_NAME             主键列名称（对应获得唯一主键时的columnName）
     *     FKTABLE_CAT               外键表目录
     *     FKTABLE_SCHEM             外键表模式 (可能为 null)
     *     FKTABLE_NAME              外键表
     *     FKCOLUMN_NAME             外键列名称
     * @param databaseMetadata 数据库连接元信息
     * @param catalog 目录
     * @param schema schema模式
     * @param tableName table名称
     * @return
     */
    private List<TableKey> getImportedKeys(DatabaseMetaData databaseMetadata, String catalog, String schema, String tableName) throws SQLException {
        List<TableKey> importedKeys = new ArrayList<>();
        // Matching is by catalog, the table's own schema and exact table name.
        ResultSet resultSet = databaseMetadata.getImportedKeys(catalog, schema, tableName);
        // Each row is one referencing column, so a composite foreign key appears as several
        // TableKey entries.
        RetrieveEntityService.retrieve(resultSet, TableKey.class, importedKeys);
        return importedKeys;
    }

    @Override
    public List<Catalog> getAllCataLogs(String datasouceKey) {
        Connection connection = null;
        List<Catalog> catalogs = new ArrayList<Catalog>();
        try {
            connection = this.getConnection(datasouceKey);
            DatabaseMetaData databaseMetadata = connection.getMetaData();
            // JDBC returns one row per catalog with a single TABLE_CAT column.
            ResultSet resultSet = databaseMetadata.getCatalogs();
            if(resultSet != null){
                RetrieveEntityService.retrieve(resultSet, Catalog.class, catalogs);
            }
        } catch (Exception e) {
            throw new RetrieveMetaDataException(e);
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    log.error("", e);
                }
            }
        }
        return catalogs;
    }

    @Override
    public List<Table> getTablesCurentDatabase(String datasouceKey) {
        Connection connection = null;
        List<Table> tables = new ArrayList<>();
        try {
            connection = this.getConnection(datasouceKey);
            // The connection's current catalog; if the driver reports null, getTables below does
            // not narrow by catalog at all.
            String catalog = connection.getCatalog();
            DatabaseMetaData databaseMetadata = connection.getMetaData();
            // Null schema, table and type arguments select every table of that catalog.
            ResultSet resultSet = databaseMetadata.getTables(catalog, null, null, null);
            if(resultSet != null){
                RetrieveEntityService.retrieve(resultSet, Table.class, tables);
            }
            // 设置外键和主键
            for (Table table :tables) {
                // Same per-table key lookups as getTablesDatabase, using the connection's catalog
                // instead of a caller-supplied one.
                table.setImportedKeys(getImportedKeys(databaseMetadata, catalog , table.getTableSchem() , table.getTableName()));
                table.setPrimaryKeys(getPrimaryKeys(databaseMetadata, catalog , table.getTableSchem() , table.getTableName()));
            }
        } catch (Exception e) {
            throw new RetrieveMetaDataException(e);
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    log.error("", e);
                }
            }
        }
        return tables;
    }

    @Override
    public List<Column> getColumns(String datasouceKey, String catalog, String schemaName, String tableName) {
        Connection connection = null;
        List<Column> columns = new ArrayList<Column>();
        try {
            connection = this.getConnection(datasouceKey);
            DatabaseMetaData databaseMetadata = connection.getMetaData();

            // All three filters are normalized, catalog included: a blank value becomes null so it
            // does not narrow the search; for example tableName "" lists the columns of every
            // table in the catalog.
            catalog = StringUtils.isNotBlank(catalog)? catalog : null;
            schemaName = StringUtils.isNotBlank(schemaName)? schemaName : null;
            tableName = StringUtils.isNotBlank(tableName)? tableName : null;

            // The null column pattern selects every column; tableName may carry % wildcards as a
            // JDBC pattern.
            ResultSet resultSet = databaseMetadata.getColumns(catalog, schemaName, tableName, null);
            if(resultSet != null){
                RetrieveEntityService.retrieve(resultSet, Column.class, columns);
            }
        } catch (Exception e) {
            throw new RetrieveMetaDataException(e);
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    log.error("", e);
                }
            }
        }
        return columns;
    }


    /**
     * Obtains a connection for the key: first from DataSourceFactory, and only if that gives none,
     * by building connection properties from the stored DataSourceEntity and opening a new
     * connection.
     */
    private Connection getConnection(String dataSourceKey) {
        Connection connection = null;
        Exception cause = null;
        try {
            connection = DataSourceFactory.getConnection(dataSourceKey);
            if (null != connection) {
                return connection;
            }
            DataSourceEntity entity = datasourceRepository.findByDatasourceKey(dataSourceKey);
            if (null == entity || StringUtils.isEmpty(entity.getDatasourceKey())) {
                // A missing entity, or one with an empty key, returns null here, which the finally
                // block turns into RetrieveMetaDataException without a cause.
                return connection;
            }

            DataSourceProperty dsp = new DataSourceProperty();
            // The database type must be set first, because the driver class on the next line is
            // chosen from dsp.getDbType().
            dsp.setDbType(DataSourceHelper.DBType(entity.getDbType()));
            dsp.setKey(entity.getDatasourceKey()).setDriverClassName(DataSourceHelper.DBDriver(dsp.getDbType()))
                    .setUrl(entity.getDatasourceUrl()).setUserName(entity.getUserName()).setPassword(entity.getDatasourcePasswd());
            dsp.setName(entity.getDatasourceName());

            connection = DataSourceFactory.newConnection(dsp);
        } catch (Exception e) {
            log.error("[cci metadata] get connection failed");
            e.printStackTrace();
            cause = e;
        } finally {
            // Throwing in finally guarantees this method never returns null; callers need no null
            // check. A failure to connect is kept as the cause.
            if (null == connection) {
                throw new RetrieveMetaDataException("connection is null", cause);
            }
        }
        return connection;
    }
}
