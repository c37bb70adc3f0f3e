/*
 * Boots the Spring application with transaction management, Swagger documentation and scheduling
 * switched on, and registers the MyBatis mapper interfaces found under
 * co.lanletra.datasource.mapper as beans.
 */
package co.lanletra;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableTransactionManagement
@EnableSwagger2
@EnableScheduling
@MapperScan(basePackages = "co.lanletra.datasource.mapper")
@SpringBootApplication
public class MetadataManageApplication {

	public static void main(String[] args) {
		SpringApplication.run(MetadataManageApplication.class, args);
	}

}
