// Stand-in for the CSJ/Pangle ad SDK's download listener (com.bytedance.sdk.openadsdk, closed, not served): the
// stand-in's ads download no app, so it is never called.
package com.bytedance.sdk.openadsdk

interface TTAppDownloadListener
