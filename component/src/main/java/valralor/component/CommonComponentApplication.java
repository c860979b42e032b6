package valralor.component;

import com.spring4all.swagger.EnableSwagger2Doc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * MapperScan registers the mapper interfaces under valralor.component.dao.
 * ServletComponentScan picks up annotated servlets, filters and listeners.
 */
@EnableSwagger2Doc
@SpringBootApplication
@ServletComponentScan
@MapperScan("valralor.component.dao")
public class CommonComponentApplication {

    public static void main(String[] args){
        SpringApplication.run(CommonComponentApplication.class,args);
    }
}
