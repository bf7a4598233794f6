package telmeno.bll.net.codec;

import telmeno.dal.NetBaseBean;

/**
 * 请求报文生成器接口
 */
public interface RequestBuilder {
    /**
     * @param msgId  消息ID
     * @param cmdId  命令
     * @param params 业务参数
     * @return 请求报文
     */
    String buildRequest(int msgId, int cmdId, NetBaseBean params);
}
