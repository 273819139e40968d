package cn.jalteza.aprilrain.utils;

public class Tools {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    public static boolean checkMobileNumber(String mobileNumber) {
        return mobileNumber.matches("1[3-9]\\d{9}");
    }
}
