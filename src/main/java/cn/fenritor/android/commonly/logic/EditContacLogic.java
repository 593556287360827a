/*
 * Converts between identity-document codes and their Chinese names and reads values out of a
 * Contact, through one lazily created instance. getIdTypeForValue and getIdTypeForCode are inverse
 * mappings over the same five pairs; getTickCode covers only three names.
 */
package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import org.apache.commons.lang.StringUtils;

public class EditContacLogic {
    private static EditContacLogic instance;

    private EditContacLogic() {

    }

    /**
     * synchronized so two threads calling at the same time cannot each create an instance.
     */
    public synchronized static EditContacLogic getInstance() {
        if (instance == null) {
            instance = new EditContacLogic();
        }
        return instance;
    }

    /**
     * 返回数组中最后一个匹配项的下标
     *
     * @param code
     * @return
     */
    public int GetArraySubscript(String codes[], String code) {
        // Returns 0 both when nothing matches and when the only match is at index 0; e.g.
        // {"NI","PP","NI"} with "NI" gives 2, and with "GA" gives 0.
        int index = 0;
        if (codes != null && codes.length > 0) {
            int found = 0;
            for (; index < codes.length; index++) {
                // Elements must be non-null, since equals is called on each element; a null code
                // simply never matches.
                if (codes[index].equals(code)) {
                    found = index;
                }
            }
            index = found;
        }
        return index;
    }

    /**
     * 将证件类型代码转换为中文名称
     *
     * @param idtype
     * @return
     */
    public String getIdTypeForValue(String idtype) {
        // A null or blank code defaults to 身份证, while an unknown non-blank code yields "".
        String idtypeName = "身份证";
        if (StringUtils.isNotBlank(idtype)) {
            switch (idtype) {
                case "NI":
                    idtypeName = "身份证";

                    break;
                case "PP":
                    idtypeName = "护照";
                    break;
                case "GA":
                    idtypeName = "港澳通行证";
                    break;
                case "ID":
                    // "ID" shows as "其他", matching getIdTypeForCode.
                    idtypeName = "其他";
                    break;
                case "TW":
                    idtypeName = "台胞证";
                    break;
                default:
                    idtypeName = "";
                    break;
            }
        }

        return idtypeName;
    }

    public String getIdTypeForCode(String idtypeName) {
        // Mirrors getIdTypeForValue: a blank name gives "NI" and an unknown name gives "".
        String idtype = "NI";
        if (StringUtils.isNotBlank(idtypeName)) {
            switch (idtypeName) {
                case "身份证":
                    idtype = "NI";
                    break;
                case "护照":
                    idtype = "PP";
                    break;
                case "港澳通行证":
                    idtype = "GA";
                    break;
                case "台胞证":
                    idtype = "TW";
                    break;
                case "其他":
                    idtype = "ID";
                    break;
                default:
                    idtype = "";
                    break;
            }
        }
        return idtype;
    }

    /**
     * 获取第一个证件号码,若是没获取到则返回空字符串
     *
     * @return
     */
    public String getTrainIdNomer(Contact contact) {
        // Takes the number from the first document only; a missing contact or empty list gives "".
        if (contact != null && contact.getZjjh() != null && !contact.getZjjh().isEmpty())
            return contact.getZjjh().get(0).getZjhm();
        else
            return "";
    }

    //    获取证件代号
    public String getTickCode(String str) {
        String id = "";
        // The argument must be non-null; 港澳通行证 and 台胞证 are not mapped here and return "".
        if (str.equals("身份证"))
            id = "NI";
        else if (str.equals("护照"))
            id = "PP";
        else if (str.equals("其他"))
            id = "ID";
        else
            id = "";
        return id;
    }


}
