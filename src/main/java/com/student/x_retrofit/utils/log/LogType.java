package com.student.x_retrofit.utils.log;

public enum LogType {

    /**
     * 详细信息
     */
    V(2),
    /**
     * 调试信息
     */
    D(3),
    /**
     * 一般信息
     */
    I(4),
    /**
     * 警告信息
     */
    W(5),
    /**
     * 错误信息
     */
    E(6),
    /**
     * 彻底的错误！
     */
    A(7),
    /**
     * json信息
     */
    JSON(8),
    /**
     * xml信息
     */
    XML(9),
    /**
     * 默认无输出
     */
    NULL(11);

    /**
     * Log类型
     */
    private int mType = 1;


    /**
     * 构造函数
     *
     * @param type 传入类型值
     */
    LogType(int type) {
        mType = type;
    }

    /**
     * <p>
     * 枚举类型的值
     * </p>
     *
     * @return 返回类型值
     */
    public int intValue() {
        return mType;
    }//end method 'intValue'


    /**
     * 重写toString方法
     *
     * @return 返回实体对象
     */
    public String toString() {
        switch (this.mType) {
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            case 7:
                return "A";
            case 8:
                return "JSON";
            case 9:
                return "XML";
            case 11:
                return "NULL";
            default:
                return super.toString();
        }
    }// end method toString
}// end class LogType
