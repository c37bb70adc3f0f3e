/*
 * Maintains the registered data sources: it adds one after checking that its URL fits its database
 * type and that its derived key is not taken, lists them by application name, returns one by id,
 * and pages through all of them. Key, application name and id lookups and the save go through the
 * JPA repository, while the paged list uses the mapper for both the row count and the page rows.
 * Each read copies entity fields into view objects and wraps them in an ok Result.
 */
package co.lanletra.datasource.service.impl;

import co.lanletra.datasource.DataSourceHelper;
import co.lanletra.datasource.mapper.DatasourceMapper;
import co.lanletra.datasource.model.Paging;
import co.lanletra.datasource.model.entity.DataSourceConfigModel;
import co.lanletra.datasource.model.entity.DataSourceEntity;
import co.lanletra.datasource.model.entity.DatasourceParam;
import co.lanletra.datasource.model.vo.DataSourceVo;
import co.lanletra.datasource.repository.DatasourceRepository;
import co.lanletra.datasource.service.DatasourceService;
import co.lanletra.metadata.common.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * @Description: 数据源维护
 */
@Service
public class DatasourceServiceImpl implements DatasourceService {

    private final static Logger log = LoggerFactory.getLogger(DatasourceServiceImpl.class);

    @Autowired
    private DatasourceRepository datasourceRepository;

    @Autowired
    private DatasourceMapper datasourceMapper;

    /**
     * 新增数据源
     *
     * @param configModel
     * @return
     */
    @Override
    public Result addDataSource(DataSourceConfigModel configModel) {
        DataSourceEntity entity = new DataSourceEntity();
        String url = configModel.getUrl();
        String dbType = configModel.getDbType();
        // The URL and type are checked before anything is built or looked up, so a mismatch
        // returns a failure and nothing is stored.
        boolean flag = DataSourceHelper.checkType(url, dbType);
        if (!flag) {
            return Result.fail("db type is not match url");
        }
        //数据库信息录入
        entity.setAppName(configModel.getAppName());
        entity.setDataSourceDesc(configModel.getDataSourceDesc());
        entity.setDatasourceName(configModel.getName());
        entity.setUserName(configModel.getUserName());
        entity.setDatasourcePasswd(configModel.getPassword());
        entity.setDatasourceUrl(configModel.getUrl());
        entity.setDbType(configModel.getDbType());
        //数据库key录入
        String key = DataSourceHelper.getKey(configModel);
        // The key is derived from the whole config model, so two configs that yield the same key
        // collide here and the second add is refused.
        DataSourceEntity e = datasourceRepository.findByDatasourceKey(key);
        // An existing row counts as a duplicate only when its id is non-empty; StringUtils.isEmpty
        // takes any Object, so a Long id is empty only when it is null.
        if (null != e && !StringUtils.isEmpty(e.getIdDatasourceInfo())) {
            return Result.fail("datasource key error");
        }
        entity.setDatasourceKey(key);
        datasourceRepository.save(entity);
        // The returned id is read from the local entity after save.
        return Result.ok(entity.getIdDatasourceInfo());
    }

    /**
     * 依据应用名称查询数据源
     *
     * @param appName
     * @return
     */
    @Override
    public Result selectSourceByAppName(String appName) {
        List<DataSourceEntity> list = datasourceRepository.findByAppName(appName);
        List<DataSourceVo> lists = new ArrayList<>();
        // The list view copies five fields only; description, user name and database type are left
        // out, and no password is copied.
        list.forEach(e -> {
            DataSourceVo vo = new DataSourceVo();
            vo.setAppName(e.getAppName());
            vo.setDatasourceKey(e.getDatasourceKey());
            vo.setIdDatasourceInfo(e.getIdDatasourceInfo());
            vo.setDatasourceName(e.getDatasourceName());
            vo.setDatasourceUrl(e.getDatasourceUrl());
            lists.add(vo);
        });
        return Result.ok(lists);
    }

    /**
     * 单个数据源详情
     *
     * @param idDatasourceInfo
     * @return
     */
    @Override
    public Result detailDatasource(Long idDatasourceInfo) {
        // An unknown id is not an error here: a blank entity is mapped instead, so the caller gets
        // an ok Result built from it rather than a failure.
        DataSourceEntity entity = datasourceRepository.findById(idDatasourceInfo).orElse(new DataSourceEntity());
        DataSourceVo vo = new DataSourceVo();
        // The chained calls rely on each setter returning the view object; the password is never
        // copied into the detail view.
        vo.setIdDatasourceInfo(entity.getIdDatasourceInfo())
                .setAppName(entity.getAppName())
                .setDataSourceDesc(entity.getDataSourceDesc())
                .setDatasourceName(entity.getDatasourceName())
                .setDatasourceUrl(entity.getDatasourceUrl())
                .setUserName(entity.getUserName())
                .setDbType(entity.getDbType());
        vo.setDatasourceKey(entity.getDatasourceKey());
        return Result.ok(vo);
    }

    /**
     * 分页数据源列表
     *
     * @param param
     * @return
     */
    @Override
    public Result listSource(DatasourceParam param) {
        Map<String, Object> map = new HashMap<>();
        // The count runs while the map is still empty, so total covers every row and is not
        // limited by the paging values added next.
        int total = datasourceMapper.countSource(map);
        // Pages start at 1: pageNum 3 with pageSize 10 gives offset (3 - 1) * 10 = 20, so rows 21
        // to 30 come back.
        map.put("offSet", (param.getPageNum() - 1) * param.getPageSize());
        map.put("pageNum", param.getPageNum());
        map.put("pageSize", param.getPageSize());
        List<DataSourceEntity> entities = datasourceMapper.findList(map);

        List<DataSourceVo> lists = new ArrayList<>();
        entities.forEach(e -> {
            DataSourceVo vo = new DataSourceVo();
            vo.setIdDatasourceInfo(e.getIdDatasourceInfo())
                    .setAppName(e.getAppName())
                    .setDataSourceDesc(e.getDataSourceDesc())
                    .setDatasourceName(e.getDatasourceName())
                    .setDatasourceUrl(e.getDatasourceUrl())
                    .setUserName(e.getUserName())
                    .setDbType(e.getDbType());
            lists.add(vo);
        });
        // The page echoes the requested number and size, with total from the count and only the
        // rows just mapped.
        Paging<DataSourceVo> paging = Paging.builder(param.getPageNum(), param.getPageSize(), total, lists);
        return Result.ok(paging);
    }

}
