/*
 * Exposes REST endpoints under /datasource for adding a data source configuration, listing sources
 * by application name, fetching one by id, and listing a page of sources. Each handler passes its
 * input straight to DatasourceService and returns that service's Result unchanged. The servlet
 * request and response parameters are accepted for each call but are not read by the handlers.
 */
package co.lanletra.datasource.controller;

import co.lanletra.datasource.model.entity.DataSourceConfigModel;
import co.lanletra.datasource.model.entity.DatasourceParam;
import co.lanletra.datasource.service.DatasourceService;
import co.lanletra.metadata.common.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/datasource")
@Api(value = "数据源接口", tags = "数据源接口")
public class DatasourceController {

    private static final Logger log = LoggerFactory.getLogger(DatasourceController.class);

    /**
     * Field-injected by Spring; every handler delegates to it, so it must be set before any
     * request is served.
     */
    @Autowired
    private DatasourceService datasourceService;


    /**
     * 新增datasource接口
     *
     * @param request
     * @param response
     * @param configModel
     * @return
     */
    @RequestMapping(value = "/add/source", method = RequestMethod.POST)
    @ApiOperation(value = "新增数据源", notes = "新增数据源")
    @ApiImplicitParams({@ApiImplicitParam(name = "name", value = "界面配置的时候使用的名称", dataType = "string"),
                           @ApiImplicitParam(name = "appName", value = "所属应用名称", dataType = "string"),
                           @ApiImplicitParam(name = "userName", value = "用户名", dataType = "string"),
                           @ApiImplicitParam(name = "password", value = "密码", dataType = "string"),
                           @ApiImplicitParam(name = "url", value = "数据源连接串", dataType = "string"),
                           @ApiImplicitParam(name = "dataSourceDesc", value = "数据源描述", dataType = "string"),
                           @ApiImplicitParam(name = "dbType", value = "数据源类型", dataType = "string")})
    public Result addDataSource(HttpServletRequest request, HttpServletResponse response, @RequestBody DataSourceConfigModel configModel) {

        // The JSON body is bound to DataSourceConfigModel and handed over as is, with no checks at
        // this layer.
        return datasourceService.addDataSource(configModel);
    }

    /**
     * 根据应用名称查询数据源
     *
     * @param appName
     * @param request
     * @param response
     * @return
     */
    @GetMapping(value = "/query/source/{appName}")
    @ApiOperation(value = "根据应用名称查询数据源", notes = "根据应用名称查询数据源")
    public Result selectSourceByAppName(@PathVariable("appName") String appName, HttpServletRequest request, HttpServletResponse response) {

        // appName is the last path segment: /datasource/query/source/crm passes "crm".
        return datasourceService.selectSourceByAppName(appName);
    }

    /**
     * 根据ID查询数据源详情
     *
     * @param idDatasourceInfo
     * @param request
     * @param response
     * @return
     */
    @GetMapping(value = "/detail/source/{idDatasourceInfo}")
    @ApiOperation(value = "根据ID查询详情", notes = "根据ID查询详情")
    public Result detailDatasource(@PathVariable("idDatasourceInfo") Long idDatasourceInfo, HttpServletRequest request, HttpServletResponse response) {
        // The segment must parse as a Long; a non-numeric id fails Spring's conversion before this
        // method runs.
        return datasourceService.detailDatasource(idDatasourceInfo);
    }

    /**
     * 分页查询列表数据
     *
     * @param request
     * @param response
     * @param param
     * @return
     */
    @GetMapping(value = "/list/source")
    @ApiOperation(value = "分页查询列表数据", tags = "分页查询列表数据")
    @ApiImplicitParams({@ApiImplicitParam(name = "pageNum", value = "页大小", dataType = "int"),
                           @ApiImplicitParam(name = "pageSize", value = "每页数量", dataType = "int")})
    public Result listSource(HttpServletRequest request, HttpServletResponse response, DatasourceParam param) {

        // There is no @RequestBody here: pageNum and pageSize come from query parameters bound
        // onto DatasourceParam, e.g. ?pageNum=2&pageSize=10.
        return datasourceService.listSource(param);
    }
}
