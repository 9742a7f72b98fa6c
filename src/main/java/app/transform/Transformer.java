/*
 * Declares one operation that turns a Request into a result object.
 */
package app.transform;

import request.Request;

public interface Transformer {

    /**
     * 获取转换后的数据
     */
    Object transform(Request request);
}
