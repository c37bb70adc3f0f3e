/*
 * Serves metadata requests on top of the retrieval layer: each lookup gets the MYSQL service from
 * RetrieveMetaDataServiceFactory and delegates to it, so each call opens and closes its own
 * database connection. The four-argument findTables also derives a flat fk string list per table
 * from the imported keys the retrieval layer attached. allCatalogs flattens catalogs and their
 * tables into one row per table. dbAllMetadata instead reads a stored Catalog from Redis through
 * RedisCciUtil, and dbType lists the DatabaseType constants.
 */
package co.lanletra.metadata.service;

import co.lanletra.datasource.DatabaseType;
import co.lanletra.metadata.common.MetadataConstants;
import co.lanletra.metadata.common.Result;
import co.lanletra.metadata.model.vo.CatalogVo;
import co.lanletra.metadata.model.vo.DbTypeVo;
import co.lanletra.metadata.rdbms.catalog.Catalog;
import co.lanletra.metadata.rdbms.column.Column;
import co.lanletra.metadata.rdbms.table.Table;
import co.lanletra.metadata.rdbms.table.TableKey;
import co.lanletra.metadata.retrieve.rdbms.service.RetrieveMetaDataService;
import co.lanletra.metadata.retrieve.rdbms.service.RetrieveMetaDataServiceFactory;
import co.lanletra.metadata.util.RedisCciUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 元数据相关 服务
 **/
@Service
public class MetaDataService {
    private final static Logger log = LoggerFactory.getLogger(MetaDataService.class);

    @Autowired
    private RedisCciUtil redisCciUtil;

    public List<Catalog> getStoredCataLogs(String datasouceKey) {
        return RetrieveMetaDataServiceFactory.getInstance(DatabaseType.MYSQL).getAllCataLogs(datasouceKey);
    }


    public List<Table> findTables(String datasouceKey, String catalogName) {
        // The empty schema pattern is turned into null by getTablesDatabase, so tables of all
        // schemas are returned; unlike the four-argument overload, fk is not filled.
        return RetrieveMetaDataServiceFactory.getInstance(DatabaseType.MYSQL).getTablesDatabase(datasouceKey, catalogName, "", null);
    }

    public List<Table> findTables(String datasouceKey, String catalogName, String schemaPattern, String tablePattern) {
        List<Table> tables = RetrieveMetaDataServiceFactory.getInstance(DatabaseType.MYSQL).getTablesDatabase(datasouceKey, catalogName, schemaPattern, tablePattern);
        for (Table table :tables) {
            // setFk stores the list on the table itself, so its return value is not needed here.
            setFk(table);
        }
        return tables;
    }

    /**
     * Builds one string per imported key, joining pktable name, pk column and fk column with
     * TABLE_AND_COLUMN_SPLIT; a key from orders.customer_id to customers.id gives customers,
     * split, id, split, customer_id. Null or empty imported keys still set an empty list.
     */
    private List<String> setFk(Table table) {
        List<String> list = new ArrayList<>();
        if(table.getImportedKeys() != null && ! table.getImportedKeys().isEmpty()){
            for (TableKey key : table.getImportedKeys()) {
                String pkfk = key.getPktableName() + MetadataConstants.TABLE_AND_COLUMN_SPLIT + key.getPkcolumnName()
                        + MetadataConstants.TABLE_AND_COLUMN_SPLIT + key.getFkcolumnName();
                list.add(pkfk);
            }
        }
        table.setFk(list);
        return list;
    }

    public List<Column> findColumns(String datasouceKey, String catalogName, String tableName) {
        // A null schema and a blank tableName do not filter, so an empty name lists every column
        // of the catalog.
        return RetrieveMetaDataServiceFactory.getInstance(DatabaseType.MYSQL).getColumns(datasouceKey, catalogName,null, tableName);
    }

    public Result allCatalogs(String datasouceKey){
        Long start = System.currentTimeMillis();

        RetrieveMetaDataService retrieveMetaDataService = RetrieveMetaDataServiceFactory.getInstance(DatabaseType.MYSQL);
        List<Catalog> catalogs = retrieveMetaDataService.getAllCataLogs(datasouceKey);
        List<CatalogVo> catalogList = new ArrayList<>();
        catalogs.stream().forEach( e -> {
            String catalogName = e.getCatalogName();
            // One getTablesDatabase call per catalog, each with its own connection and two key
            // queries per table, so the cost grows with the table count across all catalogs.
            List<Table> tables = retrieveMetaDataService.getTablesDatabase(datasouceKey, catalogName, "", null);
            tables.stream().forEach(t ->{
                String tableName = t.getTableName();
                // One CatalogVo per table; a catalog with no tables contributes no row.
                CatalogVo vo = new CatalogVo();
                vo.setDatasourceKey(datasouceKey);
                vo.setDbName(e.getCatalogName());// catalog
                vo.setSchemas(e.getSchemas());
                vo.setTableName(tableName);
                catalogList.add(vo);
            });
        });

        Long end = System.currentTimeMillis();
        // Integer division reports whole seconds, e.g. 2500 ms logs 2.
        log.error("[cci hyman] need time {}", (end - start)/1000);

        return Result.ok(catalogList);
    }

    public Result<List<DbTypeVo>> dbType(){
        List<DbTypeVo> list = new ArrayList<>();
        // values() is in declaration order; MYSQL, for example, becomes code "MYSQL" and type
        // "mysql".
        DatabaseType[] types = DatabaseType.values();
        for (DatabaseType type : types) {
            DbTypeVo vo = new DbTypeVo();
            vo.setDbCode(type.name());
            vo.setDbType(type.name().toLowerCase());
            list.add(vo);
        }

        return Result.ok(list);
    }

    /**
     * 根据 key， 查询 redis
     *
     * @param datasouceKey
     * @param dbName
     * @return
     */
    public Result<Catalog> dbAllMetadata(String datasouceKey, String dbName) {
        // datasourceKey::dbName
        String keySplit = datasouceKey + MetadataConstants.DASOURCEKEY_DB_SPLIT + dbName;

        // An absent key fails with "no data", while a present value of any type other than Catalog
        // fails with "no info for key" below.
        Boolean has = redisCciUtil.hasKey(keySplit);
        if (! has) {
            return Result.fail("no data");
        }

        Object obj = redisCciUtil.get(keySplit);
        if (obj instanceof  Catalog) {
            Catalog catalog = (Catalog) obj;
            return Result.ok(catalog);
        }


        return Result.fail("no info for key");
    }
}
