/*
 * Groups the goods lines of one order package under a member code and name. The list is held by
 * reference, so changes made through the getter show up in this object. It stays null until set.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;

/**
 * 订单包裹
 */
public class PackageDomain {

	private String memberCode;
	private String memberName;
	private List<OcContractGoodsDomain> contractGoodsList;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public List<OcContractGoodsDomain> getContractGoodsList() {
		return contractGoodsList;
	}

	public void setContractGoodsList(List<OcContractGoodsDomain> contractGoodsList) {
		this.contractGoodsList = contractGoodsList;
	}
}
