/*
 * Contract for the metadata refresh task, which gets the cache utility and repository from its
 * caller.
 */
package co.lanletra.datasource.task.service;

import co.lanletra.datasource.repository.DatasourceRepository;
import co.lanletra.metadata.common.Result;
import co.lanletra.metadata.util.RedisCciUtil;

/**
 * @Description: 数据源抽象接口
 */
public interface DataSourceTaskService {

    Result datraSourceTask(RedisCciUtil redisCciUtil, DatasourceRepository datasourceRepository);
}
