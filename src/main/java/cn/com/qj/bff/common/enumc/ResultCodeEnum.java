/*
 * Maps six-digit result codes to message text. Each constant holds a code and its message, and
 * getMsg walks every constant and returns the message whose code is equal, or null when none
 * matches.
 */
package cn.com.qj.bff.common.enumc;

public enum ResultCodeEnum {

    SUCCESS("000000","success"),
    LICENSE_FAIL("000101","失败");
    private final  String resultCode;
    private final  String resultMsg;

    private ResultCodeEnum (String resultCode , String resultMsg) {
     this.resultCode = resultCode;
     this.resultMsg = resultMsg;
    }


    public String getResultCode() {
        return resultCode;
    }


    public String getResultMsg() {
        return resultMsg;
    }

    public static String getMsg(String resultCode){
        for (ResultCodeEnum value : ResultCodeEnum.values()) {
            if(value.getResultCode().equals(resultCode)){
                return   value.getResultMsg();
            }
        }
        return null;
    }


    /**
     * Prints null, because "000100" matches neither "000000" nor "000101".
     */
    public static void main(String[] s){
        System.out.println(getMsg("000100"));
    }
}
