/*
 * Read-only HTTP endpoints under /v1/metadata that return metadata for a data source key: its
 * catalogs, the tables of a catalog, the columns of a table, all catalogs, one database's full
 * metadata, and the database type options. Each handler delegates to the metadata service. The
 * catalog list is the only handler that changes the service's data, stamping the requested key on
 * each catalog. The first three handlers wrap the service's list in Result.ok, while the rest
 * return the service's own Result as is.
 */
package co.lanletra.metadata.controller;

import co.lanletra.metadata.common.Result;
import co.lanletra.metadata.model.vo.DbTypeVo;
import co.lanletra.metadata.rdbms.catalog.Catalog;
import co.lanletra.metadata.rdbms.column.Column;
import co.lanletra.metadata.rdbms.table.Table;
import co.lanletra.metadata.service.MetaDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 元数据查询接口
 */
@RestController
@Api(tags = "元数据查询接口")
@RequestMapping("/v1/metadata")
public class MetaDataController {

    private static final Logger log = LoggerFactory.getLogger(MetaDataController.class);

    @Autowired
    private MetaDataService metaDataService;

    /**
     * 查询数据库列表
     *
     * @param datasouceKey
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/catalog/{datasouceKey}")
    @ApiOperation(value = "数据库列表", notes = "返回值是多个数据库", response = Catalog.class)
    public Result<List<Catalog>> listCatalogs(
            @PathVariable("datasouceKey") String datasouceKey, HttpServletRequest request, HttpServletResponse response) {
        // The list is iterated directly, so the service must return a non-null list; each catalog
        // is then labelled with the key from the path.
        List<Catalog> vo = metaDataService.getStoredCataLogs(datasouceKey);
        vo.forEach(e -> {
            e.setDatasourceKey(datasouceKey);
        });
        return Result.ok(vo);
    }

    /**
     * 查询数据表列表
     *
     * @param datasouceKey
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/table/{datasouceKey}/{catalogName}")
    @ApiOperation(value = "数据表列表", notes = "返回值是多个表，其中datasouceKey暂时固定为mysqldb1，catalogName为需要查询的数据库名称", response = Table.class)
    public Result<List<Table>> listTables(
            @PathVariable("datasouceKey") String datasouceKey,
            @PathVariable("catalogName") String catalogName,
            HttpServletRequest request,
            HttpServletResponse response) {
        // An empty table list still comes back as ok with an empty body.
        return Result.ok(metaDataService.findTables(datasouceKey, catalogName));
    }

    /**
     * 查询字段列表
     *
     * @param datasouceKey
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/column/{datasouceKey}/{catalogName}/{tableName}")
    @ApiOperation(value = "数据字段列表", notes = "返回值是表对应的数据字段信息,其中datasouceKey暂时固定为mysqldb1，catalogName为需要查询的数据库名称,tableName为需要查询的表名称", response = Column.class)
    public Result<List<Column>> listColumns(
            @PathVariable("datasouceKey") String datasouceKey,
            @PathVariable("catalogName") String catalogName,
            @PathVariable("tableName") String tableName,
            HttpServletRequest request,
            HttpServletResponse response) {
        // As with tables, no match gives an ok Result holding an empty list.
        return Result.ok(metaDataService.findColumns(datasouceKey, catalogName, tableName));
    }

    /**
     * 查询数据库下的所有表
     *
     * @param datasouceKey
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/all/catalogs/{datasouceKey}")
    @ApiOperation(value = "查询所有数据库表", notes = "查询所有数据库表", response = Catalog.class)
    public Result<List<Catalog>> allCatalogs(
            @PathVariable("datasouceKey") String datasouceKey, HttpServletRequest request, HttpServletResponse response) {
        // The service builds this Result itself, so its code and message reach the caller
        // unchanged.
        return metaDataService.allCatalogs(datasouceKey);
    }


    /**
     * 查询库所有元数据信息
     *
     * @param dbName
     * @param datasouceKey
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/all/db/{datasouceKey}/{dbName}")
    @ApiOperation(value = "查询库所有元数据信息", notes = "查询库所有元数据信息")
    public Result<Catalog> dbAllMetadata(@PathVariable("dbName") String dbName,
                                         @PathVariable("datasouceKey") String datasouceKey,
                                         HttpServletRequest request, HttpServletResponse response) {
        // Path variables bind by name, so dbName coming first in the signature is fine; the
        // service takes the key first.
        return metaDataService.dbAllMetadata(datasouceKey, dbName);
    }

    /**
     * 数据库类型下拉选
     *
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/dbType")
    @ApiOperation(value = "数据库类型下拉选", notes = "数据库类型下拉选")
    public Result<List<DbTypeVo>> dbType(HttpServletRequest request, HttpServletResponse response) {
        // Takes no path input; the type options come entirely from the service.
        return metaDataService.dbType();
    }
}
