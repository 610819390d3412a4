/*
 * Handles the reply to the token request sent by ChatHelper.autoLogin. The JSON reply is parsed
 * into MsgAndCode, and when the code is 200 its msg is used as the token for RongIM.connect.
 */
package belneria.util;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;

class TokenResponseHandler implements ApiClient.Callback {
        
        @Override
        public void onError(String response) {
        }

        @Override
        public void onSuccess(String response) {
                MsgAndCode msg = new MsgAndCode();
                Gson gson = new Gson();
                // Parse errors and any code other than 200 end here silently, so no connection is
                // attempted.
                try{
                    msg = gson.fromJson(response, MsgAndCode.class);
                    if(msg.getcode() == 200){
                        //auto login   
                    	RongIM.connect(msg.getmsg(),new TokenConnectCallback(this));
                    }
               }catch(Exception e)
                {
                 
                }
            }

    }
