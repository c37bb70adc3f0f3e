package co.lanletra.datasource.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Paging parameters of a list query; a request that leaves them out gets page 1 of 10.
 */
@Data
public class BaseQueryEntity {

    @ApiModelProperty(value = "页码")
    private Integer pageNum = 1;

    @ApiModelProperty(value = "每页数量")
    private Integer pageSize = 10;

}
