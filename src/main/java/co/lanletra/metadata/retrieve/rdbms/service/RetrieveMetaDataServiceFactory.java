/*
 * Maps a database type to its metadata service: MYSQL yields the
 * DefaultRetrieveMetaDataServiceImpl bean from BeanFactoryHelper, and any other type or null
 * yields null.
 */
package co.lanletra.metadata.retrieve.rdbms.service;

import co.lanletra.datasource.DatabaseType;
import co.lanletra.metadata.common.BeanFactoryHelper;

public final class RetrieveMetaDataServiceFactory {

    public static RetrieveMetaDataService getInstance(DatabaseType databaseType){
        if (DatabaseType.MYSQL == databaseType) {
            return BeanFactoryHelper.getTargetBean(DefaultRetrieveMetaDataServiceImpl.class);
        }
        return null;
    }

}
