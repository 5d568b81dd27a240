/*
 * Runs one pass of the service's queue processing on its own thread, only while the service is in
 * the Running state.
 */
package socket.udp;

class ServiceLoopThread extends Thread {
	final CommonBGService service;

	ServiceLoopThread(CommonBGService outer) {
		this.service = outer;
		
	}

	@Override
	public void run() {

		if (service.state == ServiceState.Running) {
			service.processQueue();
			
		} 
	}
}
