/*
 * Separator strings used to build composite keys.
 */
package co.lanletra.metadata.common;

public class MetadataConstants {
    /**
     * 表和字段的分割
     */
    public final static String TABLE_AND_COLUMN_SPLIT = "::";

    /**数据库源和数据库之间的分隔*/
    public final static String DASOURCEKEY_DB_SPLIT = "::";

}
