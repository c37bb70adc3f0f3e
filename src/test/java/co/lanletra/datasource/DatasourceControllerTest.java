/*
 * Drives the data source endpoints through MockMvc against the real repository. Sources are added
 * through the add helper, which records returned ids so that deleteAdded removes them after every
 * test. They are tagged with an app name unique to the test instance.
 */
package co.lanletra.datasource;

import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import co.lanletra.datasource.model.entity.DataSourceEntity;
import co.lanletra.datasource.repository.DatasourceRepository;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Sort;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class DatasourceControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private DatasourceRepository datasourceRepository;

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list and
     * added.get(0) is its own first source.
     */
    private final List<Long> added = new ArrayList<>();

    /**
     * nanoTime makes the name differ between instances and runs, so rows left by other tests don't
     * match queries by app.
     */
    private final String appName = "app-" + System.nanoTime();

    @AfterEach
    void deleteAdded() {
        datasourceRepository.deleteAllById(added);
    }

    /**
     * Posts a fixed source body with the given app and type and returns the raw JSON. On success
     * data holds the new id; on failure it is null and nothing is recorded.
     */
    private String add(String app, String dbType) throws Exception {
        String body = new ObjectMapper().writeValueAsString(Map.of("name", "orders", "appName", app,
                "userName", "reader", "password", "secret", "url", "jdbc:mysql://127.0.0.1:3306/orders",
                "dataSourceDesc", "order store", "dbType", dbType));
        String json = mockMvc.perform(post("/datasource/add/source").contentType(MediaType.APPLICATION_JSON)
                .content(body)).andReturn().getResponse().getContentAsString();
        // Read as Number since JsonPath yields Integer or Long depending on the size of the id.
        Number id = JsonPath.read(json, "$.data");
        if (id != null) {
            added.add(id.longValue());
        }
        return json;
    }

    @Test
    void addStoresSourceWithKeyAndRefusesMismatchedType() throws Exception {
        String json = add(appName, "mysql");
        assertEquals(200, (int) JsonPath.read(json, "$.code"));
        DataSourceEntity entity = datasourceRepository.findById(added.get(0)).orElseThrow();
        assertTrue(entity.getDatasourceKey().matches("[0-9A-F]{32}"));
        assertEquals("secret", entity.getDatasourcePasswd());

        // The count is taken before the oracle add with a mysql URL, so an equal count afterwards
        // shows the refused source was not stored.
        long count = datasourceRepository.count();
        json = add(appName, "oracle");
        assertEquals(500, (int) JsonPath.read(json, "$.code"));
        assertEquals("db type is not match url", JsonPath.read(json, "$.message"));
        assertEquals(count, datasourceRepository.count());
    }

    @Test
    void queryByAppNameAnswersThatAppOnly() throws Exception {
        // The third source's app name only extends appName, so the two-row answer shows the query
        // matches the name exactly, not as a prefix.
        add(appName, "mysql");
        add(appName, "mysql");
        add(appName + "-other", "mysql");
        mockMvc.perform(get("/datasource/query/source/" + appName))
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[*].appName", everyItem(is(appName))))
                .andExpect(jsonPath("$.data[0].idDatasourceInfo").value(added.get(0)))
                .andExpect(jsonPath("$.data[0].datasourceName").value("orders"))
                .andExpect(jsonPath("$.data[0].datasourceUrl").value("jdbc:mysql://127.0.0.1:3306/orders"))
                .andExpect(jsonPath("$.data[0].datasourceKey").isString());
    }

    @Test
    void detailAnswersSourceWithoutPassword() throws Exception {
        add(appName, "mysql");
        // The detail is looked up by numeric id, and the password field must come back null
        // although the source was stored with one.
        mockMvc.perform(get("/datasource/detail/source/" + added.get(0)))
                .andExpect(jsonPath("$.data.userName").value("reader"))
                .andExpect(jsonPath("$.data.dbType").value("mysql"))
                .andExpect(jsonPath("$.data.dataSourceDesc").value("order store"))
                .andExpect(jsonPath("$.data.datasourcePasswd").value(nullValue()));
    }

    @Test
    void listAnswersPagesInIdOrderWithTotal() throws Exception {
        // Three sources guarantee a second page with pageSize 2, whatever rows the table already
        // holds.
        for (int i = 0; i < 3; i++) {
            add(appName, "mysql");
        }
        // The expected order covers every stored source, not just this test's, since the list
        // pages over the whole table.
        List<Long> ids = datasourceRepository.findAll(Sort.by("idDatasourceInfo")).stream()
                .map(DataSourceEntity::getIdDatasourceInfo).collect(Collectors.toList());
        String first = mockMvc.perform(get("/datasource/list/source?pageNum=1&pageSize=2"))
                .andReturn().getResponse().getContentAsString();
        String second = mockMvc.perform(get("/datasource/list/source?pageNum=2&pageSize=2"))
                .andReturn().getResponse().getContentAsString();
        assertEquals(ids.size(), (int) JsonPath.read(first, "$.data.total"));
        assertEquals(2, (int) JsonPath.read(first, "$.data.currentSize"));
        assertEquals(ids.subList(0, 2), pageIds(first));
        // Page 2 spans indexes 2 and 3; with exactly three rows, min keeps subList in range and
        // expects only ids[2].
        assertEquals(ids.subList(2, Math.min(4, ids.size())), pageIds(second));

        // Without paging parameters, the answer must echo the defaults of page 1 and size 10.
        mockMvc.perform(get("/datasource/list/source"))
                .andExpect(jsonPath("$.data.pageNum").value(1))
                .andExpect(jsonPath("$.data.pageSize").value(10));
    }

    /**
     * Widened to Long so the ids compare equal to repository ids.
     */
    private List<Long> pageIds(String json) {
        List<Number> ids = JsonPath.read(json, "$.data.content[*].idDatasourceInfo");
        return ids.stream().map(Number::longValue).collect(Collectors.toList());
    }
}
