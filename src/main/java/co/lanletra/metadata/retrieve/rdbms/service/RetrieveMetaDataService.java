package co.lanletra.metadata.retrieve.rdbms.service;

import co.lanletra.metadata.rdbms.catalog.Catalog;
import co.lanletra.metadata.rdbms.column.Column;
import co.lanletra.metadata.rdbms.schema.Schema;
import co.lanletra.metadata.rdbms.table.Table;

import java.util.List;

/**
 * @Description RetrieveMetaDataService
 * get metadata
 * 目前实现了MySql的实现，根据需要继续开发 oracle,postgres等等
 */
public interface RetrieveMetaDataService {

    /**
     * 根据数据库连接信息获得 catalog 信息（MySql 的 databases）
     * @param datasouceKey
     * @return
     */
    List<Catalog> getAllCataLogs(String datasouceKey);

    /**
     * 根据数据库连接信息获得 schema 信息（Oracle 的 Schema模式）
     * @param datasouceKey
     * @return
     */
    List<Schema> getAllSchemas(String datasouceKey);

    /**
     * 根据数据源 获得指定的tables
     *
     * @param catalog catalog 映射到 mysql中或者 oracle中叫 数据库
     * @param schemaPattern  schema （oracle中）
     * @param tablePattern   表名
     * @return
     */
    List<Table> getTablesDatabase(String datasource_key, String catalog, String schemaPattern, String tablePattern);

    /**
     * 根据数据源 获得当前库（getCatalog）的 tables
     * @param datasouceKey
     * @return
     */
    List<Table> getTablesCurentDatabase(String datasouceKey);



    /**
     * 列元信息。
     * @param datasouceKey
     * @param catalog catalog 映射到 mysql中或者 oracle中叫 数据库
     * @param schemaPattern  schema （oracle中）
     * @param tablePattern 表名（支持%模糊匹配）
     * @return
     */
    public List<Column> getColumns(String datasouceKey, String catalog, String schemaPattern, String tablePattern);
}
