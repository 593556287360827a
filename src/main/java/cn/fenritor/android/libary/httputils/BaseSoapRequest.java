/*
 * Declares the request builders that a concrete subclass must supply. Each one turns one to three
 * String arguments into an xUtils RequestParams that the caller then passes on. No method has a
 * body, so the subclass decides how every request's address and parameters are built. Callers
 * holding a BaseSoapRequest reference reach that code through dynamic dispatch. The class declares
 * no fields, so it adds no shared state beyond whatever BaseSoapFactory holds, and nothing here
 * fixes a call order. Most builders take one String named method; a few also take jsonValues, code
 * or params.
 */
package cn.fenritor.android.libary.httputils;

import org.xutils.http.RequestParams;

/**
 * 接口请求的Params工厂类，需要添加接口在此实现；
 */
public abstract class BaseSoapRequest extends BaseSoapFactory {

    //获取验证码
    public abstract RequestParams getCode(String method);
    //是否开启认证码登录
    public abstract RequestParams checkValidateCode(String method);
    //获取认证码
    public abstract RequestParams getCheckInVerificationCode(String jsonValues);
    //是否同时支持微信和普通登录
    public abstract RequestParams isWxLoginShow(String jsonValues);
    /////////////////商旅接口////////////////////

    public abstract RequestParams getmileage(String method);

    /**
     * querychangeOrder must be overridden with exactly this spelling, lower-case c included. Java
     * matches overrides by name and parameter types, so a subclass method named queryChangeOrder
     * would be a new method. This one would stay abstract, and the subclass would fail to compile
     * unless it were itself declared abstract.
     */
    public abstract RequestParams querychangeOrder(String method);

    public abstract RequestParams getchangeOrderByNo(String method);

    //移动端校验工作日期
    public abstract RequestParams validataWorktiem(String method);

    //首页图片展示
    public abstract RequestParams homePicture(String method);
    //移动端改签去重接口
    public abstract RequestParams queryRepeatOrder(String method);
    //会员主营业务地址数据接口
    public abstract RequestParams gethyqy(String method);
    //查询预存款账单
    public abstract RequestParams preDepositBill(String method);
    //会员主营业务厂商数据接口
    public abstract RequestParams gethyxx(String method);
    /**
     * Like every builder here, getcwljl declares no checked exceptions, so an override may not add
     * any. An implementation that calls code throwing a checked exception, such as
     * UnsupportedEncodingException, must catch it inside its own body.
     */
    public abstract RequestParams getcwljl(String method);
    //登陆接口
    public abstract RequestParams memberLogin(String method);
    //发送短信验证码
    public abstract RequestParams mobileValideCodeSend(String method);
    //开启或登录 接口
    public abstract RequestParams isOpenJLHotel(String method);
    //重新绑定unionId
    public abstract RequestParams memberRebindUnionid(String method);
    //人员信息查询
    public abstract RequestParams getLoginMember(String method);
    //pos机绑卡
    public abstract RequestParams bankCardModify(String method);
    /**
     * bankCardQuery names its one String jsonValues instead of method, as
     * getCheckInVerificationCode and isWxLoginShow above also do. Parameter names are not part of
     * a Java signature, so an override may rename it; only the single String type must match, and
     * callers pass it by position.
     */
    public abstract RequestParams bankCardQuery(String jsonValues);
    //附近城市接口
    public abstract RequestParams getNearPlace(String method);
    //附近地点接口
    public abstract RequestParams getNearLocation(String method);
    //权份基础数据查询接口
    public abstract RequestParams getMemberRanks(String method);
    //修改密码
    public abstract RequestParams modifyPassword(String method);
    //注册;
    public abstract RequestParams registration(String method);
    /**
     * mobileRegistration is a separate abstract member from registration above, not a variant of
     * it. Adding or changing a parameter on either one forces every concrete subclass and every
     * caller to change in the same step, because the compiler checks both sides of the contract.
     */
    public abstract RequestParams mobileRegistration(String method);
    public abstract RequestParams getFlightFromAirways(String method);
    //公司产品空铁控制信息;
    public abstract RequestParams getCompanySet(String method);
    //获取公司参数可用管控;
    public abstract RequestParams getBranchControlParam(String method);
    // 搜索机票 接口 ;
    public abstract RequestParams searchTicket(String method);
    /**
     * From getFlightSet through getTravelDiary the declarations carry no descriptions, and each
     * keeps the one-String, RequestParams-returning form. A new builder of this kind is added by
     * declaring it here and then implementing it in every concrete subclass, or the build fails.
     */
    public abstract RequestParams getFlightSet(String method);
    public abstract RequestParams getAllCity(String method);
    public abstract RequestParams getAllCountry(String method);
    public abstract RequestParams getTrainList(String method);
    public abstract RequestParams getMemberAccount(String method);
    public abstract RequestParams getMemberCRMInfo(String method);
    public abstract RequestParams searchSkTicket(String method);
    public abstract RequestParams getSegment(String method);
    public abstract RequestParams getTourInfo(String method);
    /**
     * getHotelList_xyjdlb and getHotelList further down differ in name, so they are two
     * independent abstract methods, not overloads. Implementing one does not satisfy the other,
     * and every concrete subclass needs both.
     */
    public abstract RequestParams getHotelList_xyjdlb(String method);
    public abstract RequestParams getHotelInfo(String method);
    public abstract RequestParams getRemark(String method);
    public abstract RequestParams getRoomList(String method);
    public abstract RequestParams getRoomInfo(String method);
    public abstract RequestParams getSaleRule(String method);
    public abstract RequestParams getWebParams(String method);
    public abstract RequestParams getTrainAccount(String method);
    public abstract RequestParams getTrainInfo(String method);
    public abstract RequestParams getBaseData(String method);
    public abstract RequestParams getCarManList(String method);
    public abstract RequestParams getLocateCity(String method);
    public abstract RequestParams getArriveTime(String method);
    public abstract RequestParams getCommonAddress(String method);
    public abstract RequestParams getCommonContact(String method);
    public abstract RequestParams modifyCommonAddress(String method);
    public abstract RequestParams modifyCommonContact(String method);
    public abstract RequestParams getMobileInfo(String method);
    public abstract RequestParams getOrderPassenger(String method);
    public abstract RequestParams checkMemberRepeat(String method);
    public abstract RequestParams modifyPrice(String method);
    public abstract RequestParams getInsurance(String method);
    /**
     * XYCP, SPLC, BZGZ and the other upper-case or prefixed names must be reproduced character for
     * character when overriding, because Java method names are case-sensitive. An xycp method in a
     * subclass would compile as an unrelated member and leave XYCP unimplemented.
     */
    public abstract RequestParams XYCP(String method);
    public abstract RequestParams SPLC(String method);
    public abstract RequestParams Hotel_hqfxtp(String method);
    public abstract RequestParams HOTEL_B2G_xyjdjg(String method);
    /**
     * Dynamic_B2C_getFlightList and the three Dynamic_B2C_ builders after it are grouped only by
     * their shared prefix. The type links them in no other way, so this class lets each be called
     * on its own and in any order.
     */
    public abstract RequestParams Dynamic_B2C_getFlightList(String method);
    public abstract RequestParams Dynamic_B2C_getConcernFlightList(String method);
    public abstract RequestParams Dynamic_B2C_cancelConcernFlight(String method);
    public abstract RequestParams Dynamic_B2C_concernFlight(String method);
    public abstract RequestParams SCENERY_B2C_scenicTheme(String method);
    public abstract RequestParams HotDestinations(String method);
    public abstract RequestParams SCENERY_B2C_querySceneryScenic(String method);
    public abstract RequestParams queryStandarPrice(String method);
    public abstract RequestParams getTravelList(String method);
    public abstract RequestParams BZGZ(String method);
    public abstract RequestParams getTripProducts(String method);
    public abstract RequestParams getTravelDiary(String method);

    /**
     * Despite its is-prefix, isShowCar returns a RequestParams, not a boolean. Any yes-or-no
     * decision has to come from whatever the caller does with that request, not from the value
     * this call returns.
     */
    public abstract RequestParams isShowCar(String method);


    //差旅预算模块

    public abstract RequestParams availableCostCenter(String method);

    /**
     * availableXm, like availableCostCenter before it and the project builders after it, receives
     * only its String. Since this class declares no fields, any other data an implementation puts
     * into the request must come from the subclass's own state or from inherited members.
     */
    public abstract RequestParams availableXm(String method);

    public abstract RequestParams getbxjzsm(String method);

    public abstract RequestParams addProject(String method);

    public abstract RequestParams modifyProject(String method);

    public abstract RequestParams getProject(String method);




    public abstract RequestParams getJpZjlx(String method);


    /**
     * senApproveList and senApprove are independent declarations, and this class imposes no
     * sequence between them. If callers rely on one being built or sent before the other, that
     * order is kept outside this class.
     */
    public abstract RequestParams senApproveList(String method);

    public abstract RequestParams senApprove(String method);

    public abstract RequestParams getValuationList(String method);




    /**
     * An override of getPersonalControlParam may narrow the return type to a subclass of
     * RequestParams, since Java allows covariant returns. It cannot widen that type or change the
     * String parameter without ceasing to override this declaration.
     */
    public abstract RequestParams getPersonalControlParam(String method);

    public abstract RequestParams searchTripOrders(String method);

    public abstract RequestParams getTripOrdersDetail(String method);

    public abstract RequestParams getZjList(String method);


    /**
     * Nothing here says whether a call returns a fresh RequestParams or one kept and reused.
     * RequestParams can be modified after it is returned, so a caller that adds parameters to the
     * result depends on the implementation handing out a new instance.
     */
    public abstract RequestParams createOrderCouponLot(String method);


    public abstract RequestParams getHotelBaseDataList(String method);

    public abstract RequestParams checkZJ(String method);

    public abstract RequestParams endorseleg(String method);

    public abstract RequestParams applyRefund(String method);

    public abstract RequestParams refundOrder(String method);

    /**
     * querySupportBank takes three Strings in the order method, jsonValues, params. Because all
     * three share one type, the compiler cannot spot swapped arguments at a call site, so callers
     * must keep that order. queryPaySubject, verifyCode, verifyCodeReceive, pay and
     * queryBankOfCardNo use the same order.
     */
    public abstract RequestParams querySupportBank(String method, String jsonValues, String params);

    public abstract RequestParams queryPaySubject(String method, String jsonValues, String params);



    /**
     * Overrides of getTripStandard, as of every builder here, must stay public because the
     * declaration is public. Java rejects an override with weaker access such as protected or
     * package-private.
     */
    public abstract RequestParams getTripStandard(String method);

    public abstract RequestParams getRefundInfoByNo(String method);

    public abstract RequestParams getRefundReason(String method);

    public abstract RequestParams getUsualhotel(String method);

    public abstract RequestParams getOrderInfoByNo(String method);

    //获取公告列表
    public abstract RequestParams getNoticeList(String method);

    //获取公告详情
    public abstract RequestParams getNoticeDetail(String method);

    //获取外部公告数据
    public abstract RequestParams getExternalNotice(String method);

    /**
     * getApprovalList, approvalList and approvalListBPM further down are three distinct members
     * with close names. Changing one means finding the callers of that exact name, since the other
     * two are unaffected.
     */
    public abstract RequestParams getApprovalList(String method);

    public abstract RequestParams approvalList(String method);

    //领取报销单
    public abstract RequestParams customB2GFlightSchedule(String method);

    //取消领取报销单
    public abstract RequestParams cancelB2GFlightSchedule(String method);

    //获取已经领取的报销单
    public abstract RequestParams getB2GFlightSchedule(String method);

    // 获取公告类型
    public abstract RequestParams messageType(String method);

    //添加关注
    public abstract RequestParams attentionB2GFlightSchedule(String method);

    /**
     * CAR_B2G_autoPay is one of several autoPay builders, alongside SCENERY_B2C_autoPay,
     * VISA_B2C_autoPay and AIRSER_autoPay. Each is its own abstract method, and this class gives
     * them no shared code, so a change to one request's parameters does not reach the others.
     */
    public abstract RequestParams CAR_B2G_autoPay(String method);
    // 查询常用联系人
    public abstract RequestParams queryTrainLxr(String method);

    public abstract RequestParams getHotVisaCountry(String method);

    public abstract RequestParams getVisaCountry(String method);

    public abstract RequestParams getVisaType(String method);





    public abstract RequestParams getDistrict(String method);

    public abstract RequestParams getCouponNum(String method);
    public abstract RequestParams getReasonOfContrary(String method);




    /**
     * A subclass that is itself declared abstract may leave some of these builders,
     * getExpenseAccountList included, without a body. Only the first concrete class in the
     * hierarchy must supply every one of them.
     */
    public abstract RequestParams getExpenseAccountList(String method);

    public abstract RequestParams getTripBasicData(String method);

    public abstract RequestParams modifyExpenseAccount(String method);

    public abstract RequestParams getAirSerProduct(String method);

    //查询国际航线最低价

    public abstract RequestParams getlowFlight(String method);

    //图片上传接口

    public abstract RequestParams uploadPhoto(String method);

    public abstract RequestParams getGpGrants(String method);

    public abstract RequestParams GpModify(String method);

    public abstract RequestParams getParas(String method);

    public abstract RequestParams getParaComps(String method);
    /**
     * verifyCode keeps the method, jsonValues, params order set by querySupportBank, as does
     * verifyCodeReceive below. A caller passing the values in another order still compiles, so
     * such a mistake shows only in the built request.
     */
    public abstract RequestParams verifyCode(String method, String jsonValues, String params);

    public abstract RequestParams verifyCodeReceive(String method, String jsonValues, String params);

    //提交诉求

    public abstract RequestParams memberAdvise(String method);
    public abstract RequestParams getAdviseList(String method);
    public abstract RequestParams getSms(String method);
    public abstract RequestParams getAirportServiceCouponCount(String method);
    public abstract RequestParams getHotCity(String method);
    public abstract RequestParams cashRegister(String method);
    public abstract RequestParams pay(String method, String jsonValues, String params);
    /**
     * queryPayResult also takes three Strings, but names its middle one code rather than
     * jsonValues. Java binds arguments by position, so a caller must pass that value second
     * whatever it is called locally; pay on the line above keeps the method, jsonValues, params
     * order.
     */
    public abstract RequestParams queryPayResult(String method, String code, String params);
    public abstract RequestParams queryMoreCabin(String method);

    public abstract RequestParams getTravelInformation(String method);

    public abstract RequestParams cancelReturnTicketOrder(String method);

    public abstract RequestParams cancelEndorseTicketOrder(String method);

    public abstract RequestParams searchTrainReturnTicketDetail(String method);

    public abstract RequestParams searchTrainOrderDetail(String method);

    public abstract RequestParams searchTrainGqDetail(String method);

    public abstract RequestParams getTrainEndorseOrder(String method);

    public abstract RequestParams getTrainCancelEndorse(String method);

    public abstract RequestParams getTrainApplyEndorse(String method);

    public abstract RequestParams getTrainEndorseConfirm(String method);

    public abstract RequestParams getContractUrl(String method);

    public abstract RequestParams confirmContract(String method);

    /**
     * Because these declarations have no default body, a subclass cannot inherit a fallback for
     * getTripProductList or the trip builders that follow. A subclass that has no use for one of
     * them must still give it a body that returns a RequestParams.
     */
    public abstract RequestParams getTripProductList(String method);

    public abstract RequestParams getTripProductDetail(String method);

    public abstract RequestParams tripCreateOrder(String method);

    public abstract RequestParams getTripProductContrastDetail(String method);

    public abstract RequestParams queryPatBySegment(String method);

    public abstract RequestParams getTripRefundOrdersDetail(String method);

    public abstract RequestParams cancelTripOrder(String method);

    public abstract RequestParams getTripProductPriceDetail(String method);

    public abstract RequestParams getTripProductCommentDetail(String method);

    public abstract RequestParams updateTripOrder(String method);

    public abstract RequestParams queryOrderDetail(String method);

    public abstract RequestParams cancelTicketOrder(String method);

    public abstract RequestParams queryDiscounts(String method);

    public abstract RequestParams getBank(String method);

    public abstract RequestParams getApprover(String method);

    public abstract RequestParams cabinValidWhiteList(String method);

    public abstract RequestParams getExpenseAccountOrder(String method);

    public abstract RequestParams isAirportServiceOrder(String method);


    public abstract RequestParams getAdvertisement(String method);

    public abstract RequestParams getCollections(String method);

    public abstract RequestParams deleteFrequentPassenger(String method);

    public abstract RequestParams getScreeningInfo(String method);

    public abstract RequestParams getHoteOrderInfo(String method);

    public abstract RequestParams getHotelList(String method);

    public abstract RequestParams getHoteRefundPrice(String method);

    public abstract RequestParams applyTicketRefund(String method);

    public abstract RequestParams countTicketRefundCost(String method);

    public abstract RequestParams againStandardTravelTicket(String method);

    public abstract RequestParams getStopover(String method);

    public abstract RequestParams updatedjzt(String method);

    public abstract RequestParams checkEndorseZJ(String method);

    public abstract RequestParams getTravelStandsMs(String method);

    public abstract RequestParams getHoteRefundOrderInfo(String method);

    public abstract RequestParams againStandardHotelTicket(String method);

    public abstract RequestParams getHoteRefundOrderList(String method);

    public abstract RequestParams getExpenseAccountCcsqd(String method);

    public abstract RequestParams valideVouch(String method);

    /**
     * getTravelList2 differs from getTravelList only by its trailing digit, so it is a separate
     * method, not an overload. Overloads share a name and differ in parameters; these two share
     * their parameters and differ in name.
     */
    public abstract RequestParams getTravelList2(String method);

    public abstract RequestParams getTravelChangeListService(String method);

    public abstract RequestParams getAvailableProducts(String method);

    public abstract RequestParams getApplyOrderDetail(String method);

    public abstract RequestParams createOrder(String method);

    public abstract RequestParams getApplyOrderChangeDetailService(String method);

    public abstract RequestParams queryRefundOrders(String method);

    public abstract RequestParams countChangeTicketCost(String method);

    public abstract RequestParams applyChangeTicket(String method);

    public abstract RequestParams checkSupportBoard(String method);

    public abstract RequestParams CancelApplyOrderChangeService(String method);

    public abstract RequestParams getSpecialTripProductList(String method);

    public abstract RequestParams againStanderdTrainTicket(String method);

    public abstract RequestParams trainRetrunTicket(String method);

    public abstract RequestParams refundLeg(String method);

    public abstract RequestParams messageSearch(String method);

    public abstract RequestParams singleMessageSearch(String method);

    /**
     * trainCreateOrder is one of several order-creating builders, along with createOrder,
     * tripCreateOrder, catcreateOrder, orderCreate and AIRSER_B2C_createOrder. None delegates to
     * another in this class, so each one's request is shaped independently in the subclass.
     */
    public abstract RequestParams trainCreateOrder(String method);

    public abstract RequestParams getCheckInOrder(String method);

    public abstract RequestParams getCheckInFlight(String method);

    public abstract RequestParams getRelatedOrders(String method);

    public abstract RequestParams getSpecialOrderDetail(String method);

    public abstract RequestParams cancelCheckIn(String method);

    public abstract RequestParams searchTrainOrder(String method);

    public abstract RequestParams CheckPayWayTip(String method);
    /**
     * getNearNewPlace is declared apart from getNearPlace. Callers choose between them by name,
     * and this class gives no fallback from one to the other.
     */
    public abstract RequestParams getNearNewPlace(String method);

    public abstract RequestParams getPassword(String method);

    public abstract RequestParams queryInsuranceSpecies(String method);
    public abstract RequestParams queryShareCouponLot(String method);
    public abstract RequestParams queryReceivableCoupons(String method);
    public abstract RequestParams queryUsableCoupons(String method);
    public abstract RequestParams activeMovieCoupon(String method);

    /**
     * flightChoosePrice through flightCheckCoupon form a group of four flight builders. This class
     * requires neither that they be called together nor that they be called in any order.
     */
    public abstract RequestParams flightChoosePrice(String method);
    public abstract RequestParams flightClearCoupon(String method);
    public abstract RequestParams flightPicture(String method);
    public abstract RequestParams flightCheckCoupon(String method);

    //电子券

    public abstract RequestParams getAdministrationArea(String method);
    public abstract RequestParams addCoupon(String method);
    public abstract RequestParams delCoupon(String method);
    public abstract RequestParams receiveVisa(String method);

    public abstract RequestParams getMemberBusinessInfo(String method);


    public abstract RequestParams getHomebackground(String method);

    public abstract RequestParams checkLogin(String method);

    public abstract RequestParams medalListByUser(String method);
    public abstract RequestParams cancelSpecialOrder(String method);

    public abstract RequestParams trainCancel(String method);

    //机票退改签
    public abstract RequestParams queryTicketReturnOrder(String method);

    //用车改造
    public abstract RequestParams CAR_B2C_getStation(String method);
    /**
     * CAR_B2C_getOrderDetail and the other CAR_B2C_ builders are distinct from the car_ and CAR_
     * ones declared later, such as car_cancelOrder and CAR_getCancelOrder. Prefix case is part of
     * each name, so a search for one spelling misses the others.
     */
    public abstract RequestParams CAR_B2C_getOrderDetail(String method);
    public abstract RequestParams CAR_B2C_getOrderStatus(String method);
    public abstract RequestParams CAR_B2C_searchSpecialProductList(String method);
    public abstract RequestParams CAR_B2C_cancelOrder(String method);
    public abstract RequestParams CAR_B2C_cancelReasonList(String method);
    //// 空港出行
    public abstract RequestParams queryServiceproviders(String method);
    public abstract RequestParams autoOrderService(String method);
    public abstract RequestParams airportServiceOrderDetail(String method);
    public abstract RequestParams putAirportServiceOrder(String method);
    public abstract RequestParams confirmServiceFinish(String method);
    public abstract RequestParams sendTravelListService(String method);


    public abstract RequestParams getAdvanceRequestDetail(String method);
    public abstract RequestParams modifyAdvanceRequest(String method);
    public abstract RequestParams getAdvanceRequestList(String method);

    public abstract RequestParams getBookRange(String method);
    public abstract RequestParams frequentPassengerAddOrModify(String method);
    public abstract RequestParams modifyTicketOrder(String method);
    public abstract RequestParams frequentPassengerSearch(String method);


    //StandaredDrivingCar相关
    public abstract RequestParams CAR_getNormalOrder(String method);
    public abstract RequestParams CAR_getCancelOrder(String method);
    public abstract RequestParams queryRefundPrice(String method);
    public abstract RequestParams car_getRefundOrder(String method);
    public abstract RequestParams car_getRefundOrderDetail(String method);
    public abstract RequestParams car_confirmServiceFinish(String method);
    public abstract RequestParams car_cancelOrder(String method);

    //汽车票改造
    public abstract RequestParams CAR_B2C_getRefundOrderDetail(String method);
    /**
     * ITICK_B2C_modifyPriceService and modifyPrice earlier are separate members. An implementation
     * of one does not stand in for the other, and callers reach each only by its own name.
     */
    public abstract RequestParams ITICK_B2C_modifyPriceService(String method);
    public abstract RequestParams getBookRangeDept(String method);

    //差旅管控接口参数拼接
    public abstract RequestParams tripCancelApply(String method);

    //出行人员
    public abstract RequestParams equipmentRegistration(String method);
    public abstract RequestParams travelInformationConfirm(String method);

    public abstract RequestParams sendEmail(String method);

    /**
     * From here to the end the declarations are in Unicode code-point order, with upper-case names
     * first. For example, AIRSER_autoPay sorts after AIRSER_B2C_createOrder because B comes before
     * a. Placing a new builder in sequence keeps it beside similarly named ones.
     */
    public abstract RequestParams AIRSER_B2C_createOrder(String method);
    public abstract RequestParams AIRSER_autoPay(String method);
    public abstract RequestParams CARqueryRepeatOrder(String method);
    public abstract RequestParams COMM_B2C_OrdergetInsurance(String method);
    public abstract RequestParams COMM_B2C_collectProduct(String method);
    public abstract RequestParams DynamicquickSearch(String method);
    public abstract RequestParams IntegralRule(String method);
    public abstract RequestParams PAY_B2G_payFree(String method);
    public abstract RequestParams SCENERY_B2C_applyRefund(String method);
    public abstract RequestParams SCENERY_B2C_applyRefundReason(String method);
    public abstract RequestParams SCENERY_B2C_autoPay(String method);
    public abstract RequestParams SCENERY_B2C_bookScenery(String method);
    public abstract RequestParams SCENERY_B2C_cancelOrder(String method);
    public abstract RequestParams SCENERY_B2C_getPriceRange(String method);
    public abstract RequestParams SCENERY_B2C_getRemark(String method);
    public abstract RequestParams SCENERY_B2C_queryCalendarPrice(String method);
    public abstract RequestParams SCENERY_B2C_queryCityScenic(String method);
    public abstract RequestParams SCENERY_B2C_queryHotScenic(String method);
    public abstract RequestParams SCENERY_B2C_queryRefundOrder(String method);
    public abstract RequestParams SCENERY_B2C_queryRefundOrderDetail(String method);
    public abstract RequestParams SCENERY_B2C_querySceneryOrder(String method);
    public abstract RequestParams SCENERY_B2C_querySceneryOrderDetail(String method);
    public abstract RequestParams SCENERY_B2C_queryScenicDetail(String method);
    public abstract RequestParams TRAIN_B2C_getPassStation(String method);
    public abstract RequestParams TRAIN_B2C_getTrainOrder(String method);
    public abstract RequestParams TRAIN_B2C_matchTrainBx(String method);
    public abstract RequestParams VISA_B2C_autoPay(String method);
    public abstract RequestParams VISA_B2C_queryNeedMaterial(String method);
    public abstract RequestParams VISA_B2C_sendEmail(String method);
    public abstract RequestParams airserApplyRefundOrder(String method);
    public abstract RequestParams airserCancelOrder(String method);
    public abstract RequestParams airserGetCancelOrderDetail(String method);
    public abstract RequestParams airserGetCancelOrderList(String method);
    public abstract RequestParams airserGetOrderDetail(String method);
    public abstract RequestParams airserGetOrderList(String method);
    public abstract RequestParams applyOrderDetail(String method);
    public abstract RequestParams applyRefundReason(String method);
    public abstract RequestParams approvalListBPM(String method);
    public abstract RequestParams approveOrder(String method);
    public abstract RequestParams attentionList(String method);
    public abstract RequestParams bookTicket(String method);
    public abstract RequestParams bxjztzlb(String method);
    public abstract RequestParams cancelCustomTravelDemandOrder(String method);
    /**
     * cancelOrder carries no product prefix, unlike CAR_B2C_cancelOrder, car_cancelOrder and
     * SCENERY_B2C_cancelOrder. All four are separate abstract methods, so overriding this one
     * leaves the other three needing their own bodies.
     */
    public abstract RequestParams cancelOrder(String method);
    public abstract RequestParams cancelReasonList(String method);
    public abstract RequestParams cancelUsecarOrder(String method);
    public abstract RequestParams car_applyRefundOrder(String method);
    public abstract RequestParams car_getRefundPrice(String method);
    public abstract RequestParams car_queryOrder(String method);
    public abstract RequestParams car_queryOrderDetail(String method);
    public abstract RequestParams catcreateOrder(String method);
    public abstract RequestParams catsearchProductList(String method);
    public abstract RequestParams checkPrice(String method);
    public abstract RequestParams checkTravelOrderNo(String method);
    public abstract RequestParams collectionCost(String method);
    public abstract RequestParams collectionCostDetail(String method);
    public abstract RequestParams collectionCostList(String method);
    public abstract RequestParams commgetStation(String method);
    public abstract RequestParams createCustomTravelDemandOrder(String method);
    public abstract RequestParams createSpecialOrder(String method);
    public abstract RequestParams createSubscribe(String method);
    public abstract RequestParams deleteSubscribe(String method);
    public abstract RequestParams editSubscribe(String method);
    public abstract RequestParams getCancelCheckInValidate(String method);
    public abstract RequestParams getCheckInAirways(String method);
    public abstract RequestParams getCheckInSeatList(String method);
    public abstract RequestParams getClbz(String method);
    public abstract RequestParams getCompApprover(String method);
    public abstract RequestParams getCostCenter(String method);
    public abstract RequestParams getCustomTravelDemandOrderDetails(String method);
    public abstract RequestParams getDeliveryType(String method);
    public abstract RequestParams getExpenseAccountDetail(String method);
    public abstract RequestParams getHomePageNotices(String method);
    public abstract RequestParams getHotTheme(String method);
    public abstract RequestParams getHoteOrderList(String method);
    public abstract RequestParams getHotelCouponCost(String method);
    public abstract RequestParams getLeftSeats(String method);
    public abstract RequestParams getOrderApprovalRecords(String method);
    public abstract RequestParams getTrainRefundOrder(String method);
    public abstract RequestParams getYqRule(String method);
    public abstract RequestParams getcheckAndGetVipInfo(String method);
    public abstract RequestParams getrh(String method);
    public abstract RequestParams handleCheckIn(String method);
    public abstract RequestParams hasMergeSend(String method);
    /**
     * imitateRequestTest is the only builder taking exactly two Strings, method then jsonValues.
     * Callers must supply both in that order, since the compiler cannot tell the two apart by
     * type.
     */
    public abstract RequestParams imitateRequestTest(String method, String jsonValues);
    public abstract RequestParams memberLoginout(String method);
    public abstract RequestParams memberModify(String method);
    public abstract RequestParams modifyCcsqd(String method);
    public abstract RequestParams modifyCcsqdBg(String method);
    public abstract RequestParams modifyEmployee(String method);
    public abstract RequestParams newairserCancelOrder(String method);
    public abstract RequestParams newgetTrainInfo(String method);
    public abstract RequestParams orderCancel(String method);
    public abstract RequestParams orderCreate(String method);
    public abstract RequestParams poiList(String method);
    public abstract RequestParams queryBankOfCardNo(String method, String jsonValues, String params);
    public abstract RequestParams queryDistrict(String method);
    public abstract RequestParams queryExpressInfo(String method);
    public abstract RequestParams queryMemberCoupons(String method);
    public abstract RequestParams queryMemberCouponsBeforeOrder(String method);
    public abstract RequestParams queryMemberCouponsCount(String method);
    public abstract RequestParams queryOrders(String method);
    public abstract RequestParams queryReceivableType(String method);
    public abstract RequestParams queryRefundOrderDetail(String method);
    public abstract RequestParams queryTicketOrder(String method);
    public abstract RequestParams queryVisaProductDetail(String method);
    public abstract RequestParams receiveSelectedCoupon(String method);
    public abstract RequestParams rechargeRecord(String method);
    public abstract RequestParams regMember(String method);
    public abstract RequestParams rewardDescription(String method);
    public abstract RequestParams rewardList(String method);
    public abstract RequestParams searchCommendDestination(String method);
    public abstract RequestParams searchCustomTravelDemandOrders(String method);
    public abstract RequestParams searchProductList(String method);
    public abstract RequestParams searchTrip(String method);
    public abstract RequestParams searchTripRefundOrders(String method);
    public abstract RequestParams sendCheckInEmail(String method);
    public abstract RequestParams sendMeterials(String method);
    public abstract RequestParams subscribeSearch(String method);
    public abstract RequestParams toCheckIn(String method);
    public abstract RequestParams validWhite(String method);
    public abstract RequestParams yearConsumeCount(String method);
    /**
     * ysCheck is the last declaration. Since this class declares no constructor or fields, it adds
     * no setup step of its own before any builder may be called on a subclass instance.
     */
    public abstract RequestParams ysCheck(String method);

}
