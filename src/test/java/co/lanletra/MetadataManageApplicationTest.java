/*
 * Boots the full application with MockMvc and checks two public surfaces: the database type
 * listing and the generated API documentation. The dbType test pins the number of types at four
 * and fixes the code and type of the first entry, so adding or reordering types breaks it. The
 * docs test checks that one path of each controller appears and that the Swagger UI page is
 * served.
 */
package co.lanletra;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class MetadataManageApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void dbTypeListsEveryDatabaseType() throws Exception {
        mockMvc.perform(get("/v1/metadata/dbType"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(4))
                .andExpect(jsonPath("$.data[0].dbCode").value("MYSQL"))
                .andExpect(jsonPath("$.data[0].dbType").value("mysql"));
    }

    @Test
    void apiDocsListBothControllers() throws Exception {
        // Paths are matched exactly as mapped, including the datasouceKey spelling of the path
        // variable, so renaming either mapping breaks this test.
        mockMvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.paths['/datasource/add/source']").exists())
                .andExpect(jsonPath("$.paths['/v1/metadata/all/db/{datasouceKey}/{dbName}']").exists());
        mockMvc.perform(get("/swagger-ui.html"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("swagger")));
    }
}
