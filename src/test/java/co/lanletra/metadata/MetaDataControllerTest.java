/*
 * Creates two small MySQL databases on the server that holds the store and registers sources for
 * them through the add endpoint. It then checks the metadata endpoints and the hourly caching task
 * against them. Setup runs once per class, so all tests share the registered keys, and cleanup
 * removes cached entries, the sources and both databases. The second database repeats the first
 * one's table names, which lets the schema-term source show that keys stay with their own schema.
 */
package co.lanletra.metadata;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import co.lanletra.datasource.repository.DatasourceRepository;
import co.lanletra.datasource.task.DatasourceTask;
import co.lanletra.metadata.rdbms.catalog.Catalog;
import co.lanletra.metadata.rdbms.table.Table;
import co.lanletra.metadata.util.RedisCciUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Reads the metadata of a small database made on the store's own server.
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MetaDataControllerTest {

    private static final String DB = "metadata_it";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private DatasourceRepository datasourceRepository;

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    @Autowired
    private DatasourceTask datasourceTask;

    @Autowired
    private RedisCciUtil redisCciUtil;

    @Value("${spring.datasource.url}")
    private String storeUrl;

    @Value("${spring.datasource.username}")
    private String userName;

    @Value("${spring.datasource.password:}")
    private String password;

    /**
     * Keys of every source registered in setup, the wrong-password one included, so cleanup
     * removes them all.
     */
    private final List<String> keys = new ArrayList<>();

    /**
     * Key of the source that connects with the right password under the default database term.
     */
    private String key;

    /** The same database seen with databaseTerm=SCHEMA, where each database is a schema. */
    private String schemaTermKey;

    /**
     * Both databases are dropped first, so leftovers from an interrupted run don't stop creation.
     */
    @BeforeAll
    void registerSource() throws Exception {
        for (String db : List.of(DB, DB + "_2")) {
            jdbcTemplate.execute("DROP DATABASE IF EXISTS " + db);
            jdbcTemplate.execute("CREATE DATABASE " + db);
        }
        jdbcTemplate.execute("CREATE TABLE " + DB + ".parent (id INT PRIMARY KEY,"
                + " name VARCHAR(40) NOT NULL COMMENT 'parent name')");
        jdbcTemplate.execute("CREATE TABLE " + DB + ".child (id BIGINT PRIMARY KEY, parent_id INT,"
                + " FOREIGN KEY (parent_id) REFERENCES " + DB + ".parent (id))");
        // The same table names with other column names, pid and cid, so keys taken from the wrong
        // schema would show up as id or parent_id.
        jdbcTemplate.execute("CREATE TABLE " + DB + "_2.parent (pid INT PRIMARY KEY)");
        jdbcTemplate.execute("CREATE TABLE " + DB + "_2.child (cid INT PRIMARY KEY, parent_id INT,"
                + " FOREIGN KEY (parent_id) REFERENCES " + DB + "_2.parent (pid))");
        String server = storeUrl.substring(0, storeUrl.indexOf('/', "jdbc:mysql://".length()) + 1);
        // Registered first, so the hourly task meets a source it cannot reach before the others.
        register(server + DB, password + "-wrong");
        key = register(server + DB, password);
        schemaTermKey = register(server + DB + "?databaseTerm=SCHEMA", password);
    }

    /**
     * Returns the new source's key, read from the repository because the add answer carries only
     * the id; the key is also kept for cleanup.
     */
    private String register(String url, String pass) throws Exception {
        String body = new ObjectMapper().writeValueAsString(Map.of("name", DB, "appName", DB, "userName", userName,
                "password", pass, "url", url, "dataSourceDesc", "test", "dbType", "mysql"));
        String json = mockMvc.perform(post("/datasource/add/source").contentType(MediaType.APPLICATION_JSON)
                .content(body)).andReturn().getResponse().getContentAsString();
        // Casting a null data field to Number and calling longValue throws, so a refused
        // registration fails setup at once.
        long id = ((Number) JsonPath.read(json, "$.data")).longValue();
        keys.add(datasourceRepository.findById(id).orElseThrow().getDatasourceKey());
        return keys.get(keys.size() - 1);
    }

    @AfterAll
    void deleteSource() {
        // Cached catalogs sit under key::database, so every database on the server is tried for
        // each key; deleting an absent key has no effect.
        for (String k : keys) {
            jdbcTemplate.queryForList("SHOW DATABASES", String.class)
                    .forEach(db -> redisTemplate.delete(k + "::" + db));
            datasourceRepository.delete(datasourceRepository.findByDatasourceKey(k));
        }
        jdbcTemplate.execute("DROP DATABASE IF EXISTS " + DB);
        jdbcTemplate.execute("DROP DATABASE IF EXISTS " + DB + "_2");
    }

    @Test
    void catalogsIncludeTheDatabaseWithTheKey() throws Exception {
        mockMvc.perform(get("/v1/metadata/catalog/" + key))
                .andExpect(jsonPath("$.data[*].catalogName", hasItem(DB)))
                .andExpect(jsonPath("$.data[0].datasourceKey").value(key));
    }

    @Test
    void tablesCarryPrimaryAndImportedKeys() throws Exception {
        // Tables come back by name, child before parent. Child's only imported key runs from
        // parent_id to parent.id, and parent has none.
        mockMvc.perform(get("/v1/metadata/table/" + key + "/" + DB))
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[0].tableName").value("child"))
                .andExpect(jsonPath("$.data[0].primaryKeys[0].columnName").value("id"))
                .andExpect(jsonPath("$.data[0].importedKeys[0].pktableName").value("parent"))
                .andExpect(jsonPath("$.data[0].importedKeys[0].pkcolumnName").value("id"))
                .andExpect(jsonPath("$.data[0].importedKeys[0].fkcolumnName").value("parent_id"))
                .andExpect(jsonPath("$.data[1].primaryKeys[0].tableName").value("parent"))
                .andExpect(jsonPath("$.data[1].importedKeys.length()").value(0));

        // Same-named tables in two schemas each keep only their own keys.
        String json = mockMvc.perform(get("/v1/metadata/table/" + schemaTermKey + "/" + DB))
                .andReturn().getResponse().getContentAsString();
        // Selects one table of the second schema by name, then collects one property of one key
        // list; the slots take table name, list name and property.
        String own = "$.data[?(@.tableSchem == '" + DB + "_2' && @.tableName == '%s')].%s[*].%s";
        assertEquals(List.of("pid"), JsonPath.read(json, String.format(own, "parent", "primaryKeys", "columnName")));
        assertEquals(List.of("cid"), JsonPath.read(json, String.format(own, "child", "primaryKeys", "columnName")));
        assertEquals(List.of("pid"), JsonPath.read(json, String.format(own, "child", "importedKeys", "pkcolumnName")));
    }

    @Test
    void columnsComeInOrderWithTypeAndRemarks() throws Exception {
        // Columns arrive in ordinal order. The INT id has no decimal digits, so that nillable
        // value is empty, while name keeps its length 40, NOT NULL and comment.
        mockMvc.perform(get("/v1/metadata/column/" + key + "/" + DB + "/parent"))
                .andExpect(jsonPath("$.data[0].columnName").value("id"))
                .andExpect(jsonPath("$.data[0].typeName").value("INT"))
                .andExpect(jsonPath("$.data[0].decimalDigits").isEmpty())
                .andExpect(jsonPath("$.data[1].columnName").value("name"))
                .andExpect(jsonPath("$.data[1].ordinalPosition").value(2))
                .andExpect(jsonPath("$.data[1].columnSize").value(40))
                .andExpect(jsonPath("$.data[1].isNullable").value("NO"))
                .andExpect(jsonPath("$.data[1].remarks").value("parent name"));
    }

    @Test
    void allCatalogsAnswerOneRowPerTable() throws Exception {
        // One row per table, each carrying its database name and the source key; the test
        // database's rows come child then parent.
        String json = mockMvc.perform(get("/v1/metadata/all/catalogs/" + key))
                .andReturn().getResponse().getContentAsString();
        assertEquals(List.of("child", "parent"),
                JsonPath.read(json, "$.data[?(@.dbName == '" + DB + "')].tableName"));
        assertEquals(List.of(key, key),
                JsonPath.read(json, "$.data[?(@.dbName == '" + DB + "')].datasourceKey"));
    }

    @Test
    void unknownKeyAnswersFailureWithMessage() throws Exception {
        // An unknown key finds no connection, and the failure reaches the client as code 500 with
        // the message text.
        mockMvc.perform(get("/v1/metadata/table/NO_SUCH_KEY/" + DB))
                .andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.message", containsString("connection is null")));
    }

    @Test
    void hourlyTaskCachesEachCatalogForAllDb() throws Exception {
        // The source with the wrong password comes first and is skipped.
        datasourceTask.taskRun();
        // The task caches each catalog under key::database as a Catalog with tables, columns and
        // keys filled.
        Object cached = redisCciUtil.get(key + "::" + DB);
        assertTrue(cached instanceof Catalog);
        Table child = ((Catalog) cached).getTables().get(0);
        assertEquals("child", child.getTableName());
        // Index 1 is parent_id, child's second column after id.
        assertEquals("parent_id", child.getColumns().get(1).getColumnName());
        assertEquals("id", child.getPrimaryKeys().get(0).getColumnName());
        assertEquals("parent", child.getImportedKeys().get(0).getPktableName());

        // tables[1] is parent, whose second column carries the comment.
        mockMvc.perform(get("/v1/metadata/all/db/" + key + "/" + DB))
                .andExpect(jsonPath("$.data.catalogName").value(DB))
                .andExpect(jsonPath("$.data.tables[*].tableName", hasItems("child", "parent")))
                .andExpect(jsonPath("$.data.tables[1].columns[1].remarks").value("parent name"))
                .andExpect(jsonPath("$.data.tables[0].importedKeys[0].fkcolumnName").value("parent_id"));
        // A database with no cached entry answers code 500 with the message no data.
        mockMvc.perform(get("/v1/metadata/all/db/" + key + "/not_cached"))
                .andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.message").value("no data"));
    }
}
