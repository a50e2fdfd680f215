/*
 * Translates a scene quality code into a user quality code. getUserQuality compares the argument
 * against each constant's senceQuality in declaration order, so "B2B" gives "retailer" and an
 * unknown code gives null.
 */
package cn.com.qj.bff.enums;

public enum QualityChangeEnum {
	BBC("BBC","busBBC"),
	B2C("B2C","busB2C"),
	B2B("B2B","retailer");
	
	private String senceQuality;
	private String userQuality;
	
	public String getSenceQuality() {
		return senceQuality;
	}


	/**
	 * Enum constants are single shared instances, so a setter call changes what every later
	 * getUserQuality lookup sees in the whole program.
	 */
	public void setSenceQuality(String senceQuality) {
		this.senceQuality = senceQuality;
	}


	public String getUserQuality() {
		return userQuality;
	}


	public void setUserQuality(String userQuality) {
		this.userQuality = userQuality;
	}


	private QualityChangeEnum(String senceQuality,String userQuality){
		this.senceQuality=senceQuality;
		this.userQuality=userQuality;
	}
	
	public static  String getUserQuality(String senceQuality){
		for(QualityChangeEnum qualityChangeEnum :QualityChangeEnum.values()){
			if(qualityChangeEnum.getSenceQuality().equals(senceQuality)){
				return qualityChangeEnum.getUserQuality();
			}
		}
		return null;
	}

}
