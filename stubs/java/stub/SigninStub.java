package stub;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.um.UmUserinfoReDomain;
import cn.com.qj.bff.springmvc.SpringmvcController;

import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Stand-in for the platform's sign-in service: puts the user's session and the member's info into the
 * HTTP session, where SpringmvcController reads them; the session cookie signs in the requests that follow.
 * The program never names it: Spring Boot picks it up from META-INF/spring.factories.
 */
@Controller
public class SigninStub {

	@RequestMapping("/stub/signin")
	@ResponseBody
	public UserSession signin(HttpSession session, UserSession userSession, String memberName) {
		UmUserinfoReDomain userInfo = new UmUserinfoReDomain();
		userInfo.setUserInfoCode(userSession.getUserPcode());
		userInfo.setUserName(memberName);
		session.setAttribute(SpringmvcController.USER_SESSION, userSession);
		session.setAttribute(SpringmvcController.USER_INFO, userInfo);
		return userSession;
	}
}
