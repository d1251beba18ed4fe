/*
 * A plain holder for the fields the game fills in before a payment. There is no validation: unset
 * strings stay null, and amount and waresid stay 0. GuopanAppTest fills amount, product name and
 * description, order id and server id, and checks where each one reaches the channel's payment.
 */
package com.u9.sdk;

/**
 * One payment as the game asks for it.
 */
public class PayParams {
	private float amount;
	private String productName;
	private String productDesc;
	private String orderId;
	private String serverId;
	private String roleId;
	private String roleName;
	/**
	 * The payParams() helper in GuopanAppTest never sets this field, so 0 is what the channel
	 * receives there.
	 */
	private int waresid;

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getWaresid() {
		return waresid;
	}

	public void setWaresid(int waresid) {
		this.waresid = waresid;
	}
}
