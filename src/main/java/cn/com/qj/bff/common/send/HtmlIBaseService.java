/*
 * Sends one API call to the platform gateway as a form POST and maps the JSON answer.
 * sendMesReJson builds the form and posts it, and the other three methods parse its text in
 * different ways. sendMesReBean turns any failure, including a failed POST, into an error bean.
 * senReObject and sendReSupObject return null on a blank answer and throw on text that does not
 * map.
 */
package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 调用平台网关：一次表单POST，method为接口编码，其余非空参数各为一个字段
 */
@Service
public class HtmlIBaseService {

	private static final Logger logger = LoggerFactory.getLogger(HtmlIBaseService.class);

	/**
	 * Unknown JSON properties are skipped, so extra fields in a gateway answer do not break
	 * mapping.
	 */
	private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private final RestTemplate restTemplate = new RestTemplate();

	@Value("${gateway.url:http://127.0.0.1:18090/}")
	private String gatewayUrl;

	public String sendMesReJson(PostParamMap<String, Object> pmap) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		// method is added first; a map entry also keyed method would be appended as a second value
		// rather than replace it.
		form.add("method", pmap.getApiCode());
		pmap.forEach((key, value) -> {
			// Null values are left out of the form entirely.
			if (null != value) {
				form.add(key, String.valueOf(value));
			}
		});
		// A MultiValueMap body is sent form-encoded, and HTTP error statuses throw from here.
		return restTemplate.postForObject(gatewayUrl, form, String.class);
	}

	public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
		try {
			return mapper.readValue(sendMesReJson(pmap), HtmlJsonReBean.class);
		} catch (Exception e) {
			logger.error("HtmlIBaseService.sendMesReBean." + pmap.getApiCode(), e);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
	}

	public Object senReObject(PostParamMap<String, Object> pmap, Class<?> clazz) {
		return read(sendMesReJson(pmap), mapper.constructType(clazz));
	}

	public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		// Building the parametric type makes the result's list elements instances of clazz instead
		// of plain maps.
		return read(sendMesReJson(pmap), mapper.getTypeFactory().constructParametricType(SupQueryResult.class, clazz));
	}

	private <T> T read(String json, JavaType type) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, type);
		} catch (Exception e) {
			throw new IllegalStateException("gateway answer is not " + type + ": " + json, e);
		}
	}
}
