/*
 * A final class of static members: a class logger and one method that takes a table's columns,
 * primary keys and imported keys together.
 */
package co.lanletra.metadata.retrieve.rdbms.domain;

import co.lanletra.metadata.rdbms.column.Column;
import co.lanletra.metadata.rdbms.table.PrimaryKey;
import co.lanletra.metadata.rdbms.table.TableKey;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table Column And PrimaryKey ForeignKey Service
 * 
 */
public final class TableColumnKeyService {

    private final static Logger log = LoggerFactory.getLogger(TableColumnKeyService.class);

    /**
     * set table all column PrimaryKey ForeignKey
     * 
     */
    public static void setPrimaryKeyForeignKey(List<Column> columns, List<PrimaryKey> primarykeys,
            List<TableKey> importedkeys) {

    }
}
