// Stand-in for the result of FirebaseInstanceId.getInstanceId(): the install's token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
