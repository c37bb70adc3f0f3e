package co.lanletra.datasource.service;

import co.lanletra.datasource.model.entity.DataSourceConfigModel;
import co.lanletra.datasource.model.entity.DatasourceParam;
import co.lanletra.metadata.common.Result;

/**
 * @Description: 数据库维护接口
 */
public interface DatasourceService {
    /**
     * 添加数据库
     *
     * @param configModel
     * @return
     */
    Result addDataSource(DataSourceConfigModel configModel);

    /**
     * 依据appName查询数据库列表
     *
     * @param appName
     * @return
     */
    Result selectSourceByAppName(String appName);

    /**
     * 查询单个数据库配置
     *
     * @param idDatasourceInfo
     * @return
     */
    Result detailDatasource(Long idDatasourceInfo);

    /**
     * 分页查询数据库列表
     *
     * @return
     */
    Result listSource(DatasourceParam param);

}
