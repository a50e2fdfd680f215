/*
 * Order bean with string codes, channel and receipt details, an effective date and a list of
 * package entries. It is filled through its getters and setters and holds no logic of its own;
 * every field is null until set.
 */
package cn.com.qj.bff.domain.oc;

import java.util.Date;
import java.util.List;

/**
 * 订单
 */
public class OrderDomain {

	private String contractType;
	/**
	 * Kept as text, so any arithmetic on it needs parsing by the caller.
	 */
	private String contractBlance;
	private String contractPmode;
	private String contractPumode;
	/**
	 * Pairs with channelName; SpringmvcController offers both values from its bff.channelCode and
	 * bff.channelName settings.
	 */
	private String channelCode;
	private String channelName;
	private String goodsReceiptMem;
	private String goodsReceiptPhone;
	private String contractNbillcode;
	/**
	 * The getter returns the stored Date object itself, so changing that object changes this order
	 * too.
	 */
	private Date contractEffectivedate;
	/**
	 * Held by reference: the setter keeps the given list, and the getter returns that same list.
	 */
	private List<PackageDomain> packageList;

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public String getContractBlance() {
		return contractBlance;
	}

	public void setContractBlance(String contractBlance) {
		this.contractBlance = contractBlance;
	}

	public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public String getContractPumode() {
		return contractPumode;
	}

	public void setContractPumode(String contractPumode) {
		this.contractPumode = contractPumode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getGoodsReceiptMem() {
		return goodsReceiptMem;
	}

	public void setGoodsReceiptMem(String goodsReceiptMem) {
		this.goodsReceiptMem = goodsReceiptMem;
	}

	public String getGoodsReceiptPhone() {
		return goodsReceiptPhone;
	}

	public void setGoodsReceiptPhone(String goodsReceiptPhone) {
		this.goodsReceiptPhone = goodsReceiptPhone;
	}

	public String getContractNbillcode() {
		return contractNbillcode;
	}

	public void setContractNbillcode(String contractNbillcode) {
		this.contractNbillcode = contractNbillcode;
	}

	public Date getContractEffectivedate() {
		return contractEffectivedate;
	}

	public void setContractEffectivedate(Date contractEffectivedate) {
		this.contractEffectivedate = contractEffectivedate;
	}

	public List<PackageDomain> getPackageList() {
		return packageList;
	}

	public void setPackageList(List<PackageDomain> packageList) {
		this.packageList = packageList;
	}
}
