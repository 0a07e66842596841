/*
 * Supplies a fixed JSON document shaped as a paged response envelope: a numeric code, a message, a
 * success flag, and a data object holding a records array plus a current page number. Each of the
 * six records describes one pop-up dialog: a title, body text, a background image URL, a list of
 * illustration image URLs, remind and close button status flags, a page type, a level, and a list
 * of buttons whose extParam objects carry jump parameters. The class keeps no state and takes no
 * input. Callers parse the returned text themselves, so every field name and type below is the
 * contract that parsing code relies on.
 */
package com.dorritro.diag.topscan.utils.dialog;

/**
 * Holds no fields and declares no constructor beyond the implicit default one, so the static
 * method is its only member in use and nothing needs to be created or set up before calling it.
 */
public class TestData {
    /**
     * Returns text built only from string literals joined with plus, which makes it a compile-time
     * constant; the language interns such constants, so each call hands back the same immutable
     * String instance and costs no allocation. The records deliberately vary in shape.
     * Illustration lists hold 2, 1, 0, 3, 1 and 2 URLs for ids 11 to 16, and button lists hold 1,
     * 1, 2, 1, 1 and 4 entries. Level falls from 6 to 1 as id rises from 11 to 16. Sorting by
     * ascending level therefore puts id 16 first and id 11 last, the reverse of the array order.
     */
    public static String getJsonData() {
        // Field types are mixed, and a mapper must match them exactly. isRemind is a quoted string
        // rather than a JSON boolean. Inside extParam, jumpType is a number while sn,
        // discProductId, productId and softType are quoted strings. Every record uses 1 for both
        // button status fields and 0 for popUpPageType. Every button has type 2 and the same
        // extParam content, so only popUpBtnName tells buttons apart. Record 13 carries an empty
        // popUpIllusPic array rather than omitting the key, so image handling sees a present but
        // zero-length list. The body texts contain full-width punctuation and bracketed markers,
        // which test text layout rather than structure.
        String configJson = "{\n" +
                "    \"code\": 2000,\n" +
                "    \"msg\": \"操作成功\",\n" +
                "    \"success\": true,\n" +
                "    \"data\": {\n" +
                "        \"total\": 1,\n" +
                "        \"records\": [\n" +
                "            {\n" +
                "                \"id\": 11,\n" +
                "                \"popUpTitle\": \"湖人总冠军\",\n" +
                "                \"isRemind\": \"false\",\n" +
                "                \"popUpContent\": \"北京时间6月15日，坐镇主场的魔术终于终于没能将比赛拖入第六场他们以86-99大败。而湖人则依靠科比30分的贡献，以总比分4-1结束总决赛，这也是紫金军团历史上的第15次夺冠，科比职业生涯首次获得总决赛MVP奖杯。\",\n" +
                "                \"popUpBgPic\": \"https://assets.example/unknow/202406/cca0f717-48be-4f95-a7f3-7cf5814ad437.png\",\n" +
                "                \"popUpIllusPic\": [\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\",\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\"\n" +
                "                ],\n" +
                "                \"popUpRemindBtnStatus\": 1,\n" +
                "                \"popUpCloseBtnStatus\": 1,\n" +
                "                \"popUpPageType\": 0,\n" +
                "                \"level\": 6,\n" +
                "                \"popButtonList\": [\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"奥尼尔\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 12,\n" +
                "                \"popUpTitle\": \"火箭总冠军\",\n" +
                "                \"isRemind\": \"false\",\n" +
                "                \"popUpContent\": \"2019年10月，美国NBA休斯敦火箭队总经理莫雷在其社交媒体账号上宣扬香港极端暴力分子的口号，在中国遭到集中批评 [1]。10月6日，中国篮协发表声明，暂停与火箭交流合作。包括央视体育频道在内的国内多家媒体都宣布暂停火箭队的比赛直播与资讯报道，火箭的多家中国赞助商也宣布暂停与球队的合作\",\n" +
                "                \"popUpBgPic\": \"https://assets.example/unknow/202406/cca0f717-48be-4f95-a7f3-7cf5814ad437.png\",\n" +
                "                \"popUpIllusPic\": [\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\"\n" +
                "                ],\n" +
                "                \"popUpRemindBtnStatus\": 1,\n" +
                "                \"popUpCloseBtnStatus\": 1,\n" +
                "                \"popUpPageType\": 0,\n" +
                "                \"level\": 5,\n" +
                "                \"popButtonList\": [\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"姚明\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 13,\n" +
                "                \"popUpTitle\": \"超音速总冠军\",\n" +
                "                \"isRemind\": \"false\",\n" +
                "                \"popUpContent\": \"1979年NBA总决赛简述 1979年NBA总决赛在西雅图超音速队与华盛顿子弹队之间展开。最终西雅图以4-1击败了华盛顿，获得了78-79赛季的NBA总冠军。而在上个赛季，即77-78赛季的NBA总决赛，就是这两支球队之间的交锋，子弹队当时以4-3战胜超音速夺冠\",\n" +
                "                \"popUpBgPic\": \"https://assets.example/unknow/202406/cca0f717-48be-4f95-a7f3-7cf5814ad437.png\",\n" +
                "                \"popUpIllusPic\": [],\n" +
                "                \"popUpRemindBtnStatus\": 1,\n" +
                "                \"popUpCloseBtnStatus\": 1,\n" +
                "                \"popUpPageType\": 0,\n" +
                "                \"level\": 4,\n" +
                "                \"popButtonList\": [\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"杜兰特\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"维斯布鲁克\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 14,\n" +
                "                \"popUpTitle\": \"热火总冠军\",\n" +
                "                \"isRemind\": \"false\",\n" +
                "                \"popUpContent\": \"2012年6月22日,NBA总决赛第五场,热火在主场战胜了雷霆,以4-1的大比分夺下了总冠军,这是热火三巨头组成后夺下了的第一个总冠军,让热火洗刷掉了上赛季争冠失败的耻辱,也让詹姆斯和波什第一次品尝到了夺冠的滋味\",\n" +
                "                \"popUpBgPic\": \"https://assets.example/unknow/202406/cca0f717-48be-4f95-a7f3-7cf5814ad437.png\",\n" +
                "                \"popUpIllusPic\": [\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\",\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\",\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\"\n" +
                "                ],\n" +
                "                \"popUpRemindBtnStatus\": 1,\n" +
                "                \"popUpCloseBtnStatus\": 1,\n" +
                "                \"popUpPageType\": 0,\n" +
                "                \"level\": 3,\n" +
                "                \"popButtonList\": [\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"韦德\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 15,\n" +
                "                \"popUpTitle\": \"太阳总冠军\",\n" +
                "                \"isRemind\": \"false\",\n" +
                "                \"popUpContent\": \"菲尼克斯太阳队，是一支位于美国亚利桑那州菲尼克斯的男子职业篮球队，于1968年成立并加入美国国家篮球协会（NBA），现为NBA西部联盟太平洋赛区参赛球队。太阳队自1968年加盟NBA起，虽为西部劲旅但从未加冕总冠军\",\n" +
                "                \"popUpBgPic\": \"https://assets.example/unknow/202406/cca0f717-48be-4f95-a7f3-7cf5814ad437.png\",\n" +
                "                \"popUpIllusPic\": [\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\"\n" +
                "                ],\n" +
                "                \"popUpRemindBtnStatus\": 1,\n" +
                "                \"popUpCloseBtnStatus\": 1,\n" +
                "                \"popUpPageType\": 0,\n" +
                "                \"level\": 2,\n" +
                "                \"popButtonList\": [\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"纳什\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 16,\n" +
                "                \"popUpTitle\": \"勇士总冠军\",\n" +
                "                \"isRemind\": \"false\",\n" +
                "                \"popUpContent\": \"2022年1月15日，在勇士队以138-96战胜芝加哥公牛队的比赛中，乔纳森·库明加替补出场26分钟，得到25分、3篮板和3盖帽，刷新个人NBA生涯单场盖帽新高。 [13]1月19日，在勇士队以102-86战胜底特律活塞队的比赛中，乔纳森·库明加首发出场25分钟，得到12分、10篮板和1助攻，刷新个人NBA生涯单场篮板新高\",\n" +
                "                \"popUpBgPic\": \"https://assets.example/unknow/202406/cca0f717-48be-4f95-a7f3-7cf5814ad437.png\",\n" +
                "                \"popUpIllusPic\": [\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\",\n" +
                "                    \"https://assets.example/unknow/202406/71410287-e2a7-4dc2-a69e-02ed536962a7.png\"\n" +
                "                ],\n" +
                "                \"popUpRemindBtnStatus\": 1,\n" +
                "                \"popUpCloseBtnStatus\": 1,\n" +
                "                \"popUpPageType\": 0,\n" +
                "                \"level\": 1,\n" +
                "                \"popButtonList\": [\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"库里\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"汤姆森\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"伊戈达拉\"\n" +
                "                    },\n" +
                "                    {\n" +
                "                        \"type\": 2,\n" +
                "                        \"extParam\": {\n" +
                "                            \"jumpType\": 3,\n" +
                "                            \"sn\": \"11023862K10315\",\n" +
                "                            \"discProductId\": \"272\",\n" +
                "                            \"productId\": \"275\",\n" +
                "                            \"softType\": \"0\"\n" +
                "                        },\n" +
                "                        \"popUpBtnName\": \"利文斯顿\"\n" +
                "                    }\n" +
                "                ]\n" +
                "            }\n" +
                "        ],\n" +
                "        \"current\": 1\n" +
                "    }\n" +
                "}\n\n";
  // The literal ends with two newline characters after the closing brace; JSON permits whitespace
  // after the top-level value, so a standard parser accepts the string as it is. String is
  // immutable, so no caller can alter the shared instance returned here.
  return configJson;
    }
}
