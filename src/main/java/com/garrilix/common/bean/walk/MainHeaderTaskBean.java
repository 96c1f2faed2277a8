package com.garrilix.common.bean.walk;

/** A task of the home list's header: the money it pays and the seconds left before it can be claimed. */
public class MainHeaderTaskBean {
    private String id;
    private String title;
    private String money;
    /**
     * In seconds. setTimes changes it in place for every holder of this object.
     */
    private int times;
    /** The withdraw it makes: its kind and id, whether Alipay is bound, and the checks the server asks for first. */
    private String type;
    private String withdraw_id;
    private boolean bind_zfb;
    private boolean is_verify_phone;
    private boolean is_verify_captcha;
    private String captcha_id;
    private String verify_mode;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getType() {
        return type;
    }

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    /**
     * The check flags and bind_zfb have setters, unlike the ids and money, which stay as loaded.
     */
    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    /**
     * The accessors keep the field's name instead of the bean is/get form.
     */
    public boolean is_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public boolean is_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }
}
