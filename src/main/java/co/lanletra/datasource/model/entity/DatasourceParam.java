/*
 * Data source list query parameters, adding no fields to the inherited base.
 */
package co.lanletra.datasource.model.entity;

import co.lanletra.datasource.model.BaseQueryEntity;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel("数据源查询列表查询参数")
@Data
public class DatasourceParam extends BaseQueryEntity {

}
