/*
 * Maps the im_online_pc table: an account, user code and appid, with accessors generated by
 * Lombok.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

@Data
@Table(name ="im_online_pc")
public class ImOnlinePcEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;

	private String account;
	
	private String usercode;
	
	private String appid;

}
