/*
 * Copies database metadata for each registered data source into the cache. For each source it
 * lists the catalogs through the retrieval service; for each catalog not yet cached it fetches the
 * tables, then each table's columns, attaches them and stores the whole catalog under the source
 * key joined to the database name. A catalog already cached is skipped, so this task never
 * refreshes an existing entry. A failed catalog listing skips that source and a failed table or
 * column fetch skips that catalog, with the error logged; the method returns ok once the loop
 * ends.
 */
package co.lanletra.datasource.task.service.impl;

import co.lanletra.datasource.model.entity.DataSourceEntity;
import co.lanletra.datasource.repository.DatasourceRepository;
import co.lanletra.datasource.task.service.DataSourceTaskService;
import co.lanletra.metadata.common.MetadataConstants;
import co.lanletra.metadata.common.Result;
import co.lanletra.metadata.rdbms.catalog.Catalog;
import co.lanletra.metadata.rdbms.column.Column;
import co.lanletra.metadata.rdbms.table.Table;
import co.lanletra.metadata.retrieve.rdbms.service.RetrieveMetaDataService;
import co.lanletra.metadata.util.RedisCciUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @Description: 数据源持久化
 */
@Service
public class DataSourceTaskServiceImpl implements DataSourceTaskService {

    private static final Logger log = LoggerFactory.getLogger(DataSourceTaskServiceImpl.class);

    /**
     * The qualifier picks the retrieval implementation by its bean name.
     */
    @Autowired
    @Qualifier("defaultRetrieveMetaDataServiceImpl")
    private RetrieveMetaDataService retrieveMetaDataService;

    @Override
    public Result datraSourceTask(RedisCciUtil redisCciUtil, DatasourceRepository datasourceRepository) {
        List<DataSourceEntity> list = datasourceRepository.findAll();
        list.forEach(e -> {
                    String key = e.getDatasourceKey();
                    List<Catalog> catalogs;
                    try {
                        catalogs = retrieveMetaDataService.getAllCataLogs(key);
                    } catch (Exception e1) {
                        // An unreachable source is logged and skipped; the other sources still run.
                        log.error("[cci hx]{} error {}", key, e1.getMessage());
                        // Returning from the lambda acts as a continue: only this source is
                        // skipped.
                        return;
                    }
                    catalogs.forEach(c -> {
                        // Timing is per catalog, so each database logs its own duration.
                        Long start = System.currentTimeMillis();
                        //数据库名称
                        String dbName = c.getCatalogName();

                        c.setDatasourceKey(key);
                        // For source key k and database sales this builds k::sales.
                        String sourceDb = key + MetadataConstants.DASOURCEKEY_DB_SPLIT + dbName;
                        Boolean cached = redisCciUtil.hasKey(sourceDb);
                        if (cached) {
                            log.info("[cci hx] datasource metadata is exsist for key {}", sourceDb);
                            // Only this catalog is skipped; its key stays cached until something
                            // else removes it.
                            return;
                        }
                        try {
                            // A failure here is caught per database, so the rest of the run goes on.
                            List<Table> tables = retrieveMetaDataService.getTablesDatabase(key, dbName, "", null);
                            // Columns are fetched with one call per table, so a large database
                            // means many retrieval calls.
                            tables.forEach(t -> {
                                String tableName = t.getTableName();
                                List<Column> columns = retrieveMetaDataService.getColumns(key, dbName, null, tableName);
                                t.setColumns(columns);
                            });
                            // The catalog now carries its tables and their columns and is cached
                            // as one value.
                            c.setTables(tables);

                            Boolean stored = redisCciUtil.set(sourceDb, c);
                            // A failed set is only logged; since the key stays absent, the next
                            // run tries this database again.
                            if (!stored) {
                                log.error("[cci hx] set failed for key {}", sourceDb);
                            }
                            // Integer division truncates, so a run under one second logs 0.
                            log.info("[cci hx] db {} need time {}", dbName, (System.currentTimeMillis() - start) / 1000);
                        } catch (Exception e1) {
                            log.error("[cci hx]{} error {}", sourceDb, e1.getMessage());
                        }
                    });

                }
        );
        return Result.ok();
    }
}
