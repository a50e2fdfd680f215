/*
 * Spring bean with no members of its own; it has only what it inherits from SupperFacade.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

@Repository
public class TmTenantService extends SupperFacade {

}
