package co.lanletra.datasource.model;

import lombok.Data;

/**
 * Paging parameters of a list query; a request that leaves them out gets page 1 of 10.
 */
@Data
public class BaseQueryEntity {

    /**
     * Pages count from 1, so page 1 holds the first pageSize rows.
     */
    private Integer pageNum = 1;

    private Integer pageSize = 10;

}
