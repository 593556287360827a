/*
 * Models one filter group: a title, a group type, a screen type and a list of selectable children.
 * Whenever any child is chosen, getShowgroup returns a summary of the chosen children in place of
 * the title. getShowValue builds that summary as a comma list or, for screen type "3", as merged
 * code ranges. The selection helpers start at index 1, so the child at index 0 never counts there,
 * while the summary and the copy include it.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public  class SCreenGroupItem implements Serializable{

    private String groupType;//组类型0、出发地 1 箭头的1.方下面的，1.枢纽，3方下面的。 schild里有几个 "每个子目可以选择的个数
    private String screenType;//组item 对应的控件样式： 1 - 删选按钮   多选 ； 2 - 列表 ； 3- 双向滑动       此处为 2 -列表；单选，作为删选条件。
    private String showgroup;//标题

    private ArrayList<ScreenChildBase> childata;

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    /**
     * Drops the last character, the trailing separator: chosen "A" and "B" give "A,B," and return
     * "A,B". With nothing chosen the stored title is returned.
     */
    public String getShowgroup() {
      if (StringUtils.isNotBlank(getShowValue())&&getShowValue().length()>0){
          return  getShowValue().substring(0, getShowValue().length() - 1);
      }
        return showgroup;
    }

    public void setShowgroup(String showgroup) {
        this.showgroup = showgroup;
    }

    public ArrayList<ScreenChildBase> getChildata() {
        return childata;
    }

    public void setChildata(ArrayList<ScreenChildBase> childata) {
        this.childata = childata;
    }

    private String getShowValue(){
        StringBuilder stringBuilder = new StringBuilder();

      if (childata!=null){

          if("3".equals(screenType)){//时间筛选
              stringBuilder.append(fromatShow());
          }else{
              for (ScreenChildBase screenChildBase:childata){
                  if (screenChildBase.isChoose()){
                      stringBuilder.append(screenChildBase.getShowValue()+",");

                  }
              }
          }


      }

        return  stringBuilder.toString();
    }

    private  String fromatShow(){

        StringBuilder stringBuilder = new StringBuilder();

        ArrayList<String> list=getChooses();

        int size=list.size();

        // Pairs codes as start-end: ["6","18","20","22"] gives "6-18,20-22,". With an odd count
        // the string ends in "-", which getShowgroup strips the same way.
        for (int i = 0; i < size; i++) {
            stringBuilder.append(list.get(i));

           if(i%2==0){
               stringBuilder.append("-");
           }else{
               stringBuilder.append(",");
           }
        }

        return stringBuilder.toString();
    }

    /**
     * Skips "不限" children. A start code already in the list is removed instead of added, which
     * joins touching ranges: "6"-"12" then "12"-"18" leaves ["6","18"]. Each chosen child still
     * appends its end code.
     */
    private ArrayList<String> getChooses(){

        ArrayList<String> list= new ArrayList<String>();

      if (childata!=null){
          for (ScreenChildBase screenChildBase:childata){
              if (!"不限".equals(screenChildBase.getShowValue())){
                  if (screenChildBase.isChoose()){
                      if (!list.contains(screenChildBase.getCode())){
                          list.add(screenChildBase.getCode());
                      }else{
                          list.remove(screenChildBase.getCode());
                      }
                      list.add(screenChildBase.getEndCode());
                  }
              }

          }
      }

        return  list;
    }

    //过滤时候 用
    public void cleanChoose(){

    	// Unchecks children from index 1 on; index 0 keeps its state.
    	if(childata!=null){

    		int size=childata.size();

    		for (int i = 1; i < size; i++) {
				  ScreenChildBase screenChildBase=childata.get(i);

				  if (screenChildBase.isChoose()){//选中则取消选中
					  screenChildBase.setChoose(false);
				  }
			}
    	}
    }

    /**
	 * 判断是否出发地，到达时间，车站等等 全选了
	 */
	public Boolean isChooseAll(){

		// A null or single-element list returns true, since the loop then checks nothing.
		if (childata!=null){
		     int size =childata.size();
		      for (int i = 1; i < size; i++) {
				   if (!childata.get(i).isChoose()){
					   return  false;
				   }
			}
		}

		return  true;
	}

	/**
	 * 判断是否出发地，到达时间，车站等等 都没选
	 */
	public Boolean isNotChooseAll(){

		// Has the same edge as isChooseAll, so both can return true at once.
		boolean flgst=true;
		if (childata!=null){
		     int size =childata.size();
		      for (int i = 1; i < size; i++) {
				   if (childata.get(i).isChoose()){
					   return  false;
				   }
			}
		}

		return  flgst;

	}

	/**
	 * Returns the child objects themselves, so changing them changes this group.
	 */
	public ArrayList<ScreenChildBase> getChooseData(){
		ArrayList<ScreenChildBase> data = new ArrayList<ScreenChildBase>();

		if (childata!=null){
		     int size =childata.size();
		      for (int i = 1; i < size; i++) {

				   ScreenChildBase screenChildBase=childata.get(i);
		    		if (screenChildBase.isChoose()){
		    			data.add(screenChildBase);
		    		}
			}
       }
	     	return data;
	}

	/**
	 * Copies each child through getnewChildBase, index 0 included. An empty child list leaves the
	 * copy's childata null. The title is copied from the field, not from getShowgroup.
	 */
	public SCreenGroupItem getnewGroupItem() {
		SCreenGroupItem newScreenGroupItem = new SCreenGroupItem();
   	   newScreenGroupItem.setGroupType(groupType);
       newScreenGroupItem.setScreenType(screenType);//组item 对应的控件样式： 1 - 删选按钮   多选 ； 2 - 列表 ； 3- 双向滑动       此处为 2 -列表；单选，作为删选条件。
       newScreenGroupItem.setShowgroup(showgroup);//标题

       if (childata!=null&& !childata.isEmpty()){
    	   ArrayList<ScreenChildBase> newChilds = new ArrayList<ScreenChildBase>();
    	   for (int i = 0; i < childata.size(); i++) {
    		   newChilds.add(childata.get(i).getnewChildBase());
    	    }
    	   newScreenGroupItem.setChildata(newChilds);
       }
		return newScreenGroupItem;
	}


}
