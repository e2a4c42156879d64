// Stand-in for the OKEx v3 and Huobi trade feeds: prints each subscription; sends each line typed in,
// "CHANNEL SIDE AMOUNT", to the connections subscribed to CHANNEL.
const zlib = require('zlib');
const { WebSocketServer } = require('ws');
const server = new WebSocketServer({ port: Number(process.argv[2]) });
server.on('connection', (socket) => {
  socket.channels = new Set();
  socket.on('message', (data) => {
    const request = JSON.parse(data);
    for (const channel of request.args || [request.sub]) {
      socket.channels.add(channel);
      console.log(channel);
    }
  });
});
require('readline').createInterface({ input: process.stdin }).on('line', (line) => {
  const [channel, side, amount] = line.trim().split(/\s+/);
  const message = channel.startsWith('spot/trade:')
    ? zlib.deflateRawSync(JSON.stringify({ table: 'spot/trade', data: [{ instrument_id: channel.slice(11), side, size: amount }] }))
    : JSON.stringify({ ch: channel, list: [{ direction: side, amount }] });
  server.clients.forEach((socket) => socket.channels.has(channel) && socket.send(message));
}).on('close', () => process.exit());
