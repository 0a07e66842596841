/*
 * Carries a user's account profile: login tokens, names, contact details, linked social accounts,
 * location, balances and flags. It is plain mutable data whose getter and setter pairs read and
 * write the public fields unchanged. It can be built empty, with country and province set to -1,
 * or through a constructor that takes every field. It is Serializable, and fastjson annotations
 * let the avatar and name fields accept other JSON keys.
 */
package com.dorritro.lms.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PersonInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing a new one when the class
     * changes, so stored instances are not rejected on UID grounds alone.
     */
    private static final long serialVersionUID = -1L;
    /**
     * Boxed Long, so it is null until assigned; unboxing it into a long while null throws
     * NullPointerException.
     */
    public Long dbid;
    public int userId;
    public String token;
    public String refreshToken;// 刷新token
    public long expiresIn;    // 持续时间
    public String loginName;//用户名
    public String dorritroId;//dorritroId
    public String phone, email;//电话号码，带区号+086、邮箱
    /**
     * When parsing JSON, fastjson also fills url from an "icon" or "avatar" key.
     */
    @JSONField(alternateNames = { "icon", "avatar" })
    public String url; //头像地址
    /**
     * When parsing JSON, fastjson also fills userName from a "nickName" key, besides the field's
     * own name.
     */
    @JSONField(alternateNames = { "userName", "nickName" })
    public String userName;
    /**
     * Nothing keeps gender within 0 to 2 or userType within 1 to 4; setGender and setUserType
     * store any int.
     */
    public int gender;//性别，0保密,1男,2女
    public int userType;//1: 普通用户  2: vap用户 3:车商  4:商店
    public boolean hasBindDevice;//是否绑定APP
    public String wechatAvatar;//微信头像icon
    public String wechatNickname;//微信昵称
    public boolean bindPhone;//是否绑定手机号
    public boolean bindApple;//是否绑定apple
    public boolean bindWechat;//是否绑定微信
    public boolean bindFacebook;//是否绑定facebook
    public boolean bindGoogle;//是否绑定google
    public String facebookAvatar;//Facebook头像icon
    public String facebookNickname;//Facebook昵称
    public String googleAvatar;//Google头像icon
    public String googleNickname;//Google昵称
    public String lastName;//Last Name
    public String firstName;//First Name
    public String profilePicture;//Profile Picture
    public String industry;//该用户所从事产业
    /**
     * The no-arg constructor sets -1 here to mark no country; countryName is kept separately and
     * is never derived from countryId.
     */
    public int countryId;//该用户所属国家
    public String countryName;//国家名字
    public String lastVisitTime;//上次访问时间
    public int province;//该用户所属省街
    public String city;//该用户所属城市
    public String address;//该用户真实地址
    public String postcode;  //该用户的邮编
    public String headLocalPath; //头部本地路径
    /**
     * The only private field, reached through getIsCheck/isCheck and setIsCheck/setCheck; both
     * pairs read and write this same flag.
     */
    private boolean isCheck; //是否选中 (用于切换登录的记录)
    public int pointCardBalance;
    public int pointBalance;
    public int twoFactorStatus;//是否开启双因子登录：0否、1是
    public String vspId;//当绑定VAP用户时有的值
    public int userIdentity;// //用户身份：0->无，1->VAP，2->店铺，3->门店

    /**
     * Copies each argument into the field of the same name with no checks. The parameter order
     * differs from the field order (loginName before url, email before token, isCheck last), and
     * many neighbouring parameters are Strings or ints, so a swapped argument still compiles.
     * Unlike the no-arg constructor, countryId and province take exactly the values passed.
     */
    public PersonInfoBean(Long dbid, String loginName, String url, String userName, int gender, String email, String token, String refreshToken, long expiresIn, String phone, String dorritroId, int userId, int userType, boolean hasBindDevice, String wechatAvatar, String wechatNickname, boolean bindPhone, boolean bindApple, boolean bindWechat, boolean bindFacebook, boolean bindGoogle, String facebookAvatar, String facebookNickname, String googleAvatar, String googleNickname, String lastName, String firstName, String profilePicture, String industry, int countryId, String countryName, String lastVisitTime, int province, String city, String address, String postcode, String headLocalPath, int pointCardBalance, int pointBalance, int twoFactorStatus, String vspId, int userIdentity, boolean isCheck) {
        this.dbid = dbid;
        this.loginName = loginName;
        this.url = url;
        this.userName = userName;
        this.gender = gender;
        this.email = email;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.phone = phone;
        this.dorritroId = dorritroId;
        this.userId = userId;
        this.userType = userType;
        this.hasBindDevice = hasBindDevice;
        this.wechatAvatar = wechatAvatar;
        this.wechatNickname = wechatNickname;
        this.bindPhone = bindPhone;
        this.bindApple = bindApple;
        this.bindWechat = bindWechat;
        this.bindFacebook = bindFacebook;
        this.bindGoogle = bindGoogle;
        this.facebookAvatar = facebookAvatar;
        this.facebookNickname = facebookNickname;
        this.googleAvatar = googleAvatar;
        this.googleNickname = googleNickname;
        this.lastName = lastName;
        this.firstName = firstName;
        this.profilePicture = profilePicture;
        this.industry = industry;
        this.countryId = countryId;
        this.countryName = countryName;
        this.lastVisitTime = lastVisitTime;
        this.province = province;
        this.city = city;
        this.address = address;
        this.postcode = postcode;
        this.headLocalPath = headLocalPath;
        this.pointCardBalance = pointCardBalance;
        this.pointBalance = pointBalance;
        this.twoFactorStatus = twoFactorStatus;
        this.vspId = vspId;
        this.userIdentity = userIdentity;
        this.isCheck = isCheck;
    }

    /**
     * Every other field keeps its Java default (null, 0 or false), while countryId and province
     * start at -1, so an unset country or province reads as -1 rather than 0.
     */
    public PersonInfoBean(){
        countryId = -1;
        province = -1;
    }

    /**
     * May return null, since dbid is boxed and is set only by the full constructor or setDbid.
     */
    public Long getDbid() {
        return this.dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDorritroId() {
        return this.dorritroId;
    }

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * token and refreshToken are not transient, so Java serialization writes them along with the
     * rest of the profile.
     */
    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Returns expiresIn exactly as stored; no unit conversion or expiry check is done here.
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Same value as isHasBindDevice; both read hasBindDevice.
     */
    public boolean getHasBindDevice() {
        return this.hasBindDevice;
    }

    public void setHasBindDevice(boolean hasBindDevice) {
        this.hasBindDevice = hasBindDevice;
    }

    /**
     * Same flag as isCheck(), so the two getters are interchangeable.
     */
    public boolean getIsCheck() {
        return this.isCheck;
    }

    /**
     * Writes the same field as setCheck.
     */
    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getWechatAvatar() {
        return wechatAvatar;
    }

    public void setWechatAvatar(String wechatAvatar) {
        this.wechatAvatar = wechatAvatar;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public void setWechatNickname(String wechatNickname) {
        this.wechatNickname = wechatNickname;
    }

    /**
     * Same value as isBindPhone.
     */
    public boolean getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    /**
     * Same value as isBindWechat; each bind flag has a get-style and an is-style getter that
     * return one field.
     */
    public boolean getBindWechat() {
        return bindWechat;
    }
    /**
     * The Apple binding accessors follow the same pattern: one setter, plus the
     * getBindApple/isBindApple pair over bindApple.
     */
    public void setBindApple(boolean bindApple){
        this.bindApple = bindApple;
    }
    public boolean getBindApple(){
        return this.bindApple;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }
    public boolean isBindApple(){
        return bindApple;
    }
    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isHasBindDevice() {
        return hasBindDevice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The Facebook and Google bindings each have a get-, is- and set- method over one boolean, as
     * the other bind flags do.
     */
    public boolean getBindFacebook() {
        return bindFacebook;
    }

    public boolean isBindFacebook() {
        return bindFacebook;
    }

    public void setBindFacebook(boolean bindFacebook) {
        this.bindFacebook = bindFacebook;
    }

    public boolean getBindGoogle() {
        return bindGoogle;
    }

    public boolean isBindGoogle() {
        return bindGoogle;
    }

    public void setBindGoogle(boolean bindGoogle) {
        this.bindGoogle = bindGoogle;
    }

    /**
     * The avatar and nickname accessors for linked accounts store whatever string they are given,
     * null included.
     */
    public String getFacebookAvatar() {
        return facebookAvatar;
    }

    public void setFacebookAvatar(String facebookAvatar) {
        this.facebookAvatar = facebookAvatar;
    }

    public String getFacebookNickname() {
        return facebookNickname;
    }

    public void setFacebookNickname(String facebookNickname) {
        this.facebookNickname = facebookNickname;
    }

    public String getGoogleAvatar() {
        return googleAvatar;
    }

    public void setGoogleAvatar(String googleAvatar) {
        this.googleAvatar = googleAvatar;
    }

    public String getGoogleNickname() {
        return googleNickname;
    }

    public void setGoogleNickname(String googleNickname) {
        this.googleNickname = googleNickname;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Returns -1 for a profile built with the no-arg constructor until setCountryId is called.
     */
    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(String lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    /**
     * Like getCountryId, returns -1 from a profile built with the no-arg constructor until a
     * province is set.
     */
    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * headLocalPath is never derived from url or any avatar field here; it changes only through
     * this setter or the full constructor.
     */
    public String getHeadLocalPath() {
        return headLocalPath;
    }

    public void setHeadLocalPath(String headLocalPath) {
        this.headLocalPath = headLocalPath;
    }

    /**
     * Balances are plain ints with no bounds check, so any value, negative included, is stored as
     * given.
     */
    public int getPointCardBalance() {
        return pointCardBalance;
    }

    public void setPointCardBalance(int pointCardBalance) {
        this.pointCardBalance = pointCardBalance;
    }

    public int getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(int pointBalance) {
        this.pointBalance = pointBalance;
    }

    /**
     * The field comment gives 0 or 1, but the setter accepts any int.
     */
    public int getTwoFactorStatus() {
        return twoFactorStatus;
    }

    public void setTwoFactorStatus(int twoFactorStatus) {
        this.twoFactorStatus = twoFactorStatus;
    }

    /**
     * vspId is a free-form string and is not checked against userIdentity or userType.
     */
    public String getVspId() {
        return vspId;
    }

    public void setVspId(String vspId) {
        this.vspId = vspId;
    }

    /**
     * Returns the stored code as it is; values outside the codes listed on the field are not
     * rejected.
     */
    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }
}
