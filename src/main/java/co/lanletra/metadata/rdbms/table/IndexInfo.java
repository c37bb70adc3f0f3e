package co.lanletra.metadata.rdbms.table;

import co.lanletra.metadata.rdbms.annotation.Retrieve;

import java.io.Serializable;

/**
 * Index Information.
 * <p>
 * Ordered by NON_UNIQUE, TYPE, INDEX_NAME, and ORDINAL_POSITION.
 * 
 */
public class IndexInfo implements Serializable
{
    /**
     * Fixed serial id: field changes must keep it so stored index rows still deserialize. A
     * tableIndexStatistic row has no index name, column or sort order, so those fields are marked
     * nillable, while nonUnique is false and ordinalPosition is zero for such rows.
     */
    private static final long serialVersionUID = -768486884376018474L;

    /**
     * TABLE_CAT =&gt; table catalog or null
     */
    @Retrieve(label = "TABLE_CAT", nillable = true)
    private String tableCat;

    /**
     * TABLE_SCHEM =&gt; table schema or null
     */
    @Retrieve(label = "TABLE_SCHEM", nillable = true)
    private String tableSchem;

    /**
     * TABLE_NAME =&gt; table name
     */
    @Retrieve(label = "TABLE_NAME")
    private String tableName;

    /**
     * NON_UNIQUE =&gt; Can index values be non-unique.<br>
     * false when TYPE is tableIndexStatistic
     */
    @Retrieve(label = "NON_UNIQUE")
    private boolean nonUnique;

    /**
     * INDEX_QUALIFIER =&gt; index catalog - Null when TYPE is tableIndexStatistic
     */
    @Retrieve(label = "INDEX_QUALIFIER", nillable = true)
    private String indexQualifier;

    /**
     * INDEX_NAME =&gt; index name - Null when TYPE is tableIndexStatistic
     */
    @Retrieve(label = "INDEX_NAME", nillable = true)
    private String indexName;

    /**
     * TYPE =&gt; index type
     */
    @Retrieve(label = "TYPE")
    private short type;

    /**
     * ORDINAL_POSITION =&gt; column sequence number within index - zero when TYPE is
     * tableIndexStatistic
     */
    @Retrieve(label = "ORDINAL_POSITION")
    private short ordinalPosition;

    /**
     * COLUMN_NAME =&gt; column name - Null when TYPE is tableIndexStatistic
     */
    @Retrieve(label = "COLUMN_NAME", nillable = true)
    private String columnName;

    /**
     * ASC_OR_DESC =&gt; column sort sequence, &quot;A&quot; =&gt; ascending, &quot;D&quot; =&gt;
     * descending, may be null if sort sequence is not supported; null when TYPE is
     * tableIndexStatistic
     */
    @Retrieve(label = "ASC_OR_DESC", nillable = true)
    private String ascOrDesc;

    /**
     * CARDINALITY =&gt; When TYPE is tableIndexStatistic, then this is the number of
     * rows in the table; otherwise, it is the number of unique values in the index.
     */
    @Retrieve(label = "CARDINALITY")
    private long cardinality;

    /**
     * PAGES =&gt; When TYPE is tableIndexStatistic then this is the number of pages
     * used for the table, otherwise it is the number of pages used for the current
     * index.
     */
    @Retrieve(label = "PAGES")
    private long pages;

    /**
     * FILTER_CONDITION =&gt; Filter condition, if any. (may be null)
     */
    @Retrieve(label = "FILTER_CONDITION", nillable = true)
    private String filterCondition;
}
